/*
 * LoadSir state that inflates layout_no_network; apart from the layout it keeps LoadSir's default
 * behaviour.
 */
package com.zalvator.sms.callback;

import com.kingja.loadsir.callback.Callback;
import com.zalvator.sms.R;

/**
 * 无网络或无内容时的提示页面（带“去选课”入口 tv_tips）
 */
public class NoNetworkCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_no_network;
    }
}
