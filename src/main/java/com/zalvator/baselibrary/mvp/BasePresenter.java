/*
 * Presenter base that holds the real view, a proxy of it that ignores calls once the view is gone,
 * an RxJava subscription group and a model created by reflection. attachView must come first: it
 * stores the view, starts a fresh CompositeSubscription, builds the proxy and creates the model.
 * detachView clears the view and unsubscribes.
 */
package com.zalvator.baselibrary.mvp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import rx.subscriptions.CompositeSubscription;

/**
 * 类描述：Mvp的P实现
 */
public class BasePresenter<V extends MvpView,M extends MvpModel> {
     protected CompositeSubscription subscription;
    private V view;
    private V proxyView;
    private M model;
    /**
     * 用来管理Presenter中所有的订阅事件
     */
    private void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public V getView() {
        return view;
    }

    public M getModel() {
        return model;
    }

    public V getProxyView() {
        return proxyView;
    }
    @SuppressWarnings("unchecked")
    public void attachView(V view) {
        this.view = view;
        subscription = new CompositeSubscription();
        //进行代理，防止界面不存在了，还去调用的处理
        proxyView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                view.getClass().getInterfaces(), new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Checked on every call, so after detachView a call through the proxy
                        // returns null instead of reaching the view; the proxy implements only the
                        // interfaces declared directly on the view's own class.
                        if (BasePresenter.this.view == null) {
                            return null;
                        } else {
                            return method.invoke(BasePresenter.this.view, args);
                        }
                    }
                });

        //初始化M实体类
        //获取父类的泛型，直接获取第二个,所有的
        Type[] parameterizedType = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments();
        try {
            // Index 1 is M in BasePresenter<V, M>, and the cast just above needs the subclass to
            // extend BasePresenter directly with concrete type arguments; if creating the model
            // fails, the stack trace is printed and the model stays null.
            model = (M) ((Class) parameterizedType[1]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void detachView() {
        view = null;
        unsubscribe();
    }

}
