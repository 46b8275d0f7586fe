/*
 * Requests the learning report for an app key and tenant from the LearnRemoteSource model. It then
 * hands the report to showReport, or the error to showError, on LearnReportView. The request is
 * bound to the view lifecycle through LifecycleTransformer, and its Subscription is kept in the
 * presenter's shared container. The report is forwarded without a null check.
 */
package com.zalvator.sms.learn.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.LearnReportBean;
import com.zalvator.sms.learn.view.LearnReportView;
import com.zalvator.sms.remote.LearnRemoteSource;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

/**
 * 学习报告
 */
public class LearnReportPresenter extends BasePresenter<LearnReportView, LearnRemoteSource> {

    /**
     * 查询学习报告
     *
     * @param serviceKey 应用标识
     * @param tenantId   租户ID
     */
    public void getLearnReport(String serviceKey, String tenantId) {
        Subscription subscription = getModel().getLearnReport(serviceKey, tenantId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<LearnReportBean>() {
                    @Override
                    public void onSuccess(LearnReportBean reportBean) {
                        super.onSuccess(reportBean);
                        getProxyView().showReport(reportBean);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showError(e);
                    }
                });
        // Kept with the presenter's other subscriptions so it can be released together with them.
        this.subscription.add(subscription);
    }
}
