/*
 * Stand-in for com.kingja.loadsir.core.LoadService of LoadSir (KingJA, 1.3.8), not served on Maven Central.
 * Puts a LoadLayout where the target was (Activity: the first child of android.R.id.content; View: the view in
 * its parent, same index and layout params; a view without parent is only wrapped, use getLoadLayout()).
 */
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

public class LoadService {

    private final LoadLayout loadLayout;

    LoadService(Object target, Callback.OnReloadListener onReloadListener, LoadSir.Builder builder) {
        Context context;
        View oldContent;
        ViewGroup parent;
        if (target instanceof Activity) {
            context = (Activity) target;
            parent = ((Activity) target).findViewById(android.R.id.content);
            oldContent = parent.getChildAt(0);
        } else {
            oldContent = (View) target;
            context = oldContent.getContext();
            parent = (ViewGroup) oldContent.getParent();
        }
        loadLayout = new LoadLayout(context, onReloadListener);
        if (parent != null) {
            int index = parent.indexOfChild(oldContent);
            parent.removeView(oldContent);
            parent.addView(loadLayout, index, oldContent.getLayoutParams());
        }
        loadLayout.setupSuccessLayout(new SuccessCallback(oldContent, context, onReloadListener));
        for (Callback callback : builder.getCallbacks()) {
            loadLayout.setupCallback(callback.copy());
        }
        if (builder.getDefaultCallback() != null) {
            loadLayout.showCallback(builder.getDefaultCallback());
        }
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    /** 修改某个状态页的视图（不切换显示） */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        loadLayout.setCallBack(callback, transport);
        return this;
    }
}
