/*
 * Drives the main screen's update check and two statistic uploads. Each public method gets an
 * Observable from AppStatRemoteSource, binds it to the view's lifecycle through
 * LifecycleTransformer, and subscribes with a ResponseCallback whose super handlers run before any
 * view call. The resulting Subscription is then parked in the subscription container inherited
 * from BasePresenter, which all three methods share.
 */
package com.zalvator.sms.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.AppUpdateInfoBean;
import com.zalvator.sms.contract.MainView;
import com.zalvator.sms.db.entity.StatEntity;
import com.zalvator.sms.remote.AppStatRemoteSource;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.List;

import rx.Subscription;

/**
 * @packageName: com.zalvator.sms.presenter
 * @className: AppStatPresenter
 */
public class AppStatPresenter extends BasePresenter<MainView, AppStatRemoteSource> {
    public void loadAppUpdate(String type, String version, String userId, String tenantId) {
        // Empties the shared container before adding the new entry; this is the only method here
        // that does so, so calling it removes whatever earlier calls from this presenter had
        // added.
        subscription.clear();
        // The local named subscription shadows the inherited field, which is why the add at the
        // end must go through this.subscription.
        Subscription subscription = getModel()
                .getAppUpdateInfo(type, version, userId, tenantId)
                .compose(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<AppUpdateInfoBean>() {

                    @Override
                    public void onSuccess(AppUpdateInfoBean result) {
                        super.onSuccess(result);
                        // Hands the decoded update info straight to the view; a failure goes to
                        // showMainError instead.
                        getProxyView().showUpdateInfo(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showMainError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * Parameters arrive as (recordId, learnTimeNum), but the model takes (learnTimeNum, recordId),
     * so the call below swaps them into place.
     */
    public void reportLearnRecord(long recordId, long learnTimeNum, String tenantId, String time) {
        Subscription subscription = getModel()
                .uploadLearnRecord(learnTimeNum, recordId, tenantId, time)
                .compose(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The server's string reply is ignored; the view gets the recordId this
                        // call was given, boxed to Long. A failure reaches no view method, only
                        // the base callback.
                        getProxyView().showStatId(Long.valueOf(recordId));
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });
        this.subscription.add(subscription);
    }

    public void reportUserAnalysis(List<StatEntity> list) {
        Subscription subscription = getModel()
                .uploadUserAnalysis(list)
                .compose(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Echoes the same list instance the caller passed, so any changes made to
                        // it after this call are what the view sees; errors stop at the base
                        // callback.
                        getProxyView().showStats(list);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });
        this.subscription.add(subscription);
    }
}
