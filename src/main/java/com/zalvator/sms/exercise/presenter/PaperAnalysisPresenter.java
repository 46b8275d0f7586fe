/*
 * Fetches the analysis of one paper for a given student and task and shows it on the view. The
 * request is composed with LifecycleTransformer bound to the proxy view. It is subscribed with a
 * ResponseCallback that calls its base handler before either showPaperAnalysis or onError, and the
 * subscription joins the inherited holder.
 */
package com.zalvator.sms.exercise.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.exercise.bean.PaperAnalysisBean;
import com.zalvator.sms.exercise.remote.PaperAnalysisRemote;
import com.zalvator.sms.exercise.view.PaperAnalysisView;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

/**
 * <p> 描述：paper analysis presenter<p>
 */
public class PaperAnalysisPresenter extends BasePresenter<PaperAnalysisView, PaperAnalysisRemote> {

    public void loadPaperAnalysis(String paperId, String studentId, String taskId) {
        Subscription subscription = getModel().fetchPaperAnalysis(paperId, studentId, taskId)
                .compose(LifecycleTransformer.<PaperAnalysisBean>bind(getProxyView()))
                .subscribe(new ResponseCallback<PaperAnalysisBean>() {
                    @Override
                    public void onSuccess(PaperAnalysisBean data) {
                        super.onSuccess(data);
                        // The bean is forwarded unchanged, with no null check.
                        getProxyView().showPaperAnalysis(data);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onError(e);
                    }
                });
        this.subscription.add(subscription);
    }

}
