/*
 * LoadSir state that inflates layout_empty when a page has no data.
 */
package com.zalvator.sms.callback;

import com.kingja.loadsir.callback.Callback;
import com.zalvator.sms.R;

/**
 * 空数据页面
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
