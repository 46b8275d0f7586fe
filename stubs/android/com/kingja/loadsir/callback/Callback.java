/*
 * Stand-in for com.kingja.loadsir.callback.Callback of LoadSir (KingJA, 1.3.8), not served on Maven Central.
 * Written from the app's callers: a state page (loading / empty / error ...) that LoadSir swaps into a LoadLayout.
 * Subclasses need a no-argument constructor (every LoadService gets its own copy) and return their layout from
 * onCreateView(); clicking the page calls the OnReloadListener unless onReloadEvent(...) returns true.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    /** 绑定到某个页面（LoadLayout）时调用 */
    public void setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    /** 状态页的布局 id */
    protected abstract int onCreateView();

    /** 返回 true 表示点击状态页不触发重新加载 */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public View getRootView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
        }
        return rootView;
    }

    /** 同类型的新实例（每个 LoadService 各用一份） */
    public Callback copy() {
        // Builds a fresh instance, so field values set on the registered callback are lost;
        // LoadSir copies the callback by serialization.
        try {
            return getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
