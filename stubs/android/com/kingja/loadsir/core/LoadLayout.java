/*
 * Stand-in for com.kingja.loadsir.core.LoadLayout of LoadSir (KingJA, 1.3.8), not served on Maven Central.
 * The FrameLayout that holds the page's own content (success) and shows one callback view over it at a time.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private View successView;
    private View shownCallbackView;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    void setupSuccessLayout(SuccessCallback callback) {
        successView = callback.getRootView();
        addView(successView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setupCallback(Callback callback) {
        callback.setCallback(null, context, onReloadListener);
        callbacks.put(callback.getClass(), callback);
    }

    public void showCallback(final Class<? extends Callback> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCallbackView(callback);
        } else {
            post(() -> showCallbackView(callback));
        }
    }

    private void showCallbackView(Class<? extends Callback> status) {
        if (shownCallbackView != null) {
            removeView(shownCallbackView);
            shownCallbackView = null;
        }
        if (status == SuccessCallback.class) {
            successView.setVisibility(View.VISIBLE);
            return;
        }
        successView.setVisibility(View.INVISIBLE);
        // A Callback class that was never registered gives a NullPointerException here and in
        // setCallBack; LoadSir checks first and throws IllegalArgumentException.
        shownCallbackView = callbacks.get(status).getRootView();
        addView(shownCallbackView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(context, callbacks.get(callback).getRootView());
    }
}
