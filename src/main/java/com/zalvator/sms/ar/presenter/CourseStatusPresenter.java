/*
 * Sends a course status request through CourseStatusDataSource and tells a ResActionView whether
 * it succeeded. The response body itself is not passed on.
 */
package com.zalvator.sms.ar.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.ar.contract.ResActionView;
import com.zalvator.sms.ar.data.CourseStatusDataSource;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

public class CourseStatusPresenter extends BasePresenter<ResActionView, CourseStatusDataSource> {
    /**
     * Arguments go to getCourseStatus in the same order, so tenantId, userId and resourceId keep
     * their meaning through to the request keys.
     */
    public void updateCourseStatus(String tenantId, String userId, String resourceId, String warehouseId) {
        Subscription subscription = getModel().getCourseStatus(tenantId, userId, resourceId, warehouseId)
                .compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String responseBean) {
                        super.onSuccess(responseBean);
                        getProxyView().onResActionDone();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // The ApiException reaches the view after the base callback has handled
                        // it.
                        getProxyView().onResActionFailed(e);
                    }
                });
        this.subscription.add(subscription);
    }
}
