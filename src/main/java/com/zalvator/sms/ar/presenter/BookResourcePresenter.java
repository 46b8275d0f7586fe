/*
 * Sends one evaluation to the server through EvaluationSubmitDataSource and reports only the
 * outcome to EvaluateView. The request is lifecycle-bound and kept in the inherited subscription
 * container.
 */
package com.zalvator.sms.ar.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.ar.contract.EvaluateView;
import com.zalvator.sms.ar.data.EvaluationSubmitDataSource;
import com.zalvator.sms.util.LifecycleTransformer;

public class BookResourcePresenter extends BasePresenter<EvaluateView, EvaluationSubmitDataSource> {

    /**
     * All six values go to the model unchanged, and nothing here checks the score range or empty
     * text. The String the server returns is discarded, so the view learns only about success
     * (onEvaluateSuccess) or failure (onEvaluateFailed with the exception).
     */
    public void submitEvaluation(String resourceId, String courseId, int score, String evaluation, String teaching, String learning){
        rx.Subscription d = getModel().submitEvaluation(resourceId, courseId, score, evaluation, teaching, learning)
                .compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getProxyView().onEvaluateSuccess();
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        getProxyView().onEvaluateFailed(exception);
                    }
                });
        // Kept in the container so it is released together with the presenter's other requests.
        subscription.add(d);
    }


}
