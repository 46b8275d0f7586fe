/*
 * Checks for a newer app version and reports the result to the update view, and separately fetches
 * app configuration from the repository. Both calls bind to the view's lifecycle and route success
 * and ApiException failures to distinct view methods. Each registers its subscription in the
 * presenter's shared holder.
 */
package com.zalvator.sms.mine.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.AppUpdateInfoBean;
import com.zalvator.sms.mine.api.AppUpdateRepo;
import com.zalvator.sms.mine.contract.AppUpdateView;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

/**
 * App升级
 */
public class AppUpdatePresenter extends BasePresenter<AppUpdateView, AppUpdateRepo> {

    /**
     * 软件升级检测
     *
     * @param appCode     软件ID(应用商家pc使用)
     * @param versionCode 版本号
     * @param system      操作系统
     * @param origin      来源（应用商家pc传 ）
     */
    public void checkAppUpdate(String appCode, String versionCode, String system, String origin) {
        // Clears the whole shared subscription holder before each check, not only earlier checks,
        // so it also affects any request started by unsubscribe() that is still held.
        subscription.clear();
        Subscription request = getModel().checkAppUpdate(appCode, versionCode, system, origin)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<AppUpdateInfoBean>() {
                    @Override
                    public void onSuccess(AppUpdateInfoBean appUpdateInfoBean) {
                        super.onSuccess(appUpdateInfoBean);
                        getProxyView().showAppUpdate(appUpdateInfoBean);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showCheckError(e);
                    }
                });
        subscription.add(request);
    }

    /**
     * Starts a getAppConfig request rather than cancelling anything. Success hides the update
     * dialog, and failure goes to showAppUpdateError instead of showCheckError.
     */
    public void unsubscribe() {
        Subscription request = getModel().getAppConfig()
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getProxyView().hideUpdateDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showAppUpdateError(e);
                    }
                });

        subscription.add(request);
    }
}
