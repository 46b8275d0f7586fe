/*
 * Click listener that drops clicks arriving within 500 ms of the last accepted one and passes the
 * rest to onSingleClick.
 */
package com.zalvator.baselibrary.base;

import android.view.View;

/**
 * 类描述：防止快速重复点击的点击监听
 */
public abstract class ClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // Example: accepted at 1000 ms, a click at 1300 is dropped and one at 1500 passes;
        // lastClickTime starts at 0.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
