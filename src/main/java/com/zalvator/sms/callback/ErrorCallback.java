/*
 * LoadSir state that inflates layout_error for a failed load. It keeps Callback's default reload
 * behaviour.
 */
package com.zalvator.sms.callback;

import com.kingja.loadsir.callback.Callback;
import com.zalvator.sms.R;

/**
 * 加载失败页面（错误信息显示在 tv_msg）
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
