/*
 * Builds RxJava 1 transformers that subscribe upstream on the io scheduler and deliver results on
 * the main thread, and can optionally end the stream at a lifecycle event. Every bind overload
 * leads to bindToLifecycle, which applies create() and, only when the view is a LifecycleOwner,
 * adds takeUntil on the observable from endOf. endOf picks its end event from the lifecycle state
 * at subscription time through endEventOf, and it emits once that event arrives.
 */
package com.zalvator.sms.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zalvator.baselibrary.mvp.MvpView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * 描述：请求的线程切换和生命周期绑定
 */
public class LifecycleTransformer {

    /**
     * 只切换线程：在io线程执行，回到主线程处理结果
     */
    public static <T> Observable.Transformer<T, T> create() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> bind(MvpView view) {
        return bindToLifecycle(view, false);
    }

    public static <T> Observable.Transformer<T, T> bind(MvpView view, boolean untilDestroy) {
        return bindToLifecycle(view, untilDestroy);
    }

    public static <T> Observable.Transformer<T, T> bindLifecycle(MvpView view) {
        return bindToLifecycle(view, false);
    }

    /**
     * Accepts any object; anything that is not a LifecycleOwner only gets the thread switch.
     */
    public static <T> Observable.Transformer<T, T> bindToLifecycle(Object view) {
        return bindToLifecycle(view, false);
    }

    /**
     * 切换线程并绑定界面（Activity/Fragment）的生命周期
     *
     * @param view         界面
     * @param untilDestroy true：界面销毁时取消订阅；false：界面到达与订阅时相对应的事件
     *                     （onResume 后订阅则 onPause，onStart 后订阅则 onStop，否则 onDestroy）时取消订阅
     */
    public static <T> Observable.Transformer<T, T> bindToLifecycle(Object view, boolean untilDestroy) {
        return observable -> {
            Observable<T> result = observable.compose(LifecycleTransformer.<T>create());
            if (view instanceof LifecycleOwner) {
                // takeUntil unsubscribes from upstream as soon as endOf emits, so no result is
                // delivered after the end event.
                result = result.takeUntil(endOf(((LifecycleOwner) view).getLifecycle(), untilDestroy));
            }
            return result;
        };
    }

    private static Observable<Lifecycle.Event> endOf(Lifecycle lifecycle, boolean untilDestroy) {
        return Observable.create(subscriber -> {
            // The end event is fixed when the stream is subscribed: subscribing while RESUMED ends
            // at ON_PAUSE, while STARTED at ON_STOP, and otherwise at ON_DESTROY. With
            // untilDestroy the stream always waits for ON_DESTROY.
            Lifecycle.Event end = untilDestroy ? Lifecycle.Event.ON_DESTROY : endEventOf(lifecycle.getCurrentState());
            LifecycleEventObserver observer = (source, event) -> {
                // Other events pass without effect; only the chosen event triggers takeUntil.
                if (event == end) {
                    subscriber.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            // Removing the observer on unsubscribe stops the lifecycle from holding this
            // subscriber after the stream ends.
            subscriber.add(Subscriptions.create(() -> lifecycle.removeObserver(observer)));
        });
    }

    private static Lifecycle.Event endEventOf(Lifecycle.State state) {
        // Any other state, such as CREATED, falls through to ON_DESTROY.
        switch (state) {
            case RESUMED:
                return Lifecycle.Event.ON_PAUSE;
            case STARTED:
                return Lifecycle.Event.ON_STOP;
            default:
                return Lifecycle.Event.ON_DESTROY;
        }
    }
}
