/*
 * Callbacks the evaluation screen implements to learn whether a submission succeeded or failed.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;

public interface EvaluateView extends MvpView {
    void onEvaluateFailed(ApiException exp);

    void onEvaluateSuccess();
}
