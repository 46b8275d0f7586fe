/*
 * Stand-in for com.kingja.loadsir.callback.SuccessCallback of LoadSir (KingJA, 1.3.8), not served on Maven Central.
 * The "success" state: the page's original content, which LoadService.showSuccess() brings back.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public class SuccessCallback extends Callback {

    public SuccessCallback(View content, Context context, OnReloadListener onReloadListener) {
        setCallback(content, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }
}
