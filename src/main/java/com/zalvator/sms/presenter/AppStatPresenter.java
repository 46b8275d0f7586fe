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

import l.j_2;

/**
 * @packageName: com.zalvator.sms.presenter
 * @className: AppStatPresenter
 */
public class AppStatPresenter extends BasePresenter<MainView, AppStatRemoteSource> {
    public void loadAppUpdate(String type, String version, String userId, String tenantId) {
        subscription.a();
        j_2 subscription = getModel()
                .getAppUpdateInfo(type, version, userId, tenantId)
                .a(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .a(new ResponseCallback<AppUpdateInfoBean>() {

                    @Override
                    public void onSuccess(AppUpdateInfoBean result) {
                        super.onSuccess(result);
                        getProxyView().showUpdateInfo(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showMainError(e);
                    }
                });
        this.subscription.a(subscription);
    }

    public void reportLearnRecord(long recordId, long learnTimeNum, String tenantId, String time) {
        j_2 subscription = getModel()
                .uploadLearnRecord(learnTimeNum, recordId, tenantId, time)
                .a(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .a(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getProxyView().showStatId(Long.valueOf(recordId));
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });
        this.subscription.a(subscription);
    }

    public void reportUserAnalysis(List<StatEntity> list) {
        j_2 subscription = getModel()
                .uploadUserAnalysis(list)
                .a(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .a(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getProxyView().showStats(list);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });
        this.subscription.a(subscription);
    }
}
