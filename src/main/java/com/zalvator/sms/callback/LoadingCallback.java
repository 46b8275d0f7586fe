/*
 * LoadSir state that shows layout_loading while content is being fetched.
 */
package com.zalvator.sms.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.zalvator.sms.R;

/**
 * 加载中页面
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    /**
     * 加载中点击不触发重新加载
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true marks the tap as handled by this state, which keeps LoadSir from calling
        // the page's reload listener.
        return true;
    }
}
