/*
 * LoadSir state that inflates layout_no_evaluation when an item has no evaluations yet.
 */
package com.zalvator.sms.callback;

import com.kingja.loadsir.callback.Callback;
import com.zalvator.sms.R;

/**
 * 暂无评价页面（带“去评价”入口）
 */
public class NoEvaluationCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_no_evaluation;
    }
}
