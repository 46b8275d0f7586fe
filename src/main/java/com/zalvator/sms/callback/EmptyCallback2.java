/*
 * LoadSir state that inflates layout_empty2, a second empty-data view separate from
 * EmptyCallback's layout.
 */
package com.zalvator.sms.callback;

import com.kingja.loadsir.callback.Callback;
import com.zalvator.sms.R;

/**
 * 搜索、课程列表的空数据页面
 */
public class EmptyCallback2 extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty2;
    }
}
