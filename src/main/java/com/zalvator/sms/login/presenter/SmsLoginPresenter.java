/*
 * Drives phone-and-captcha login through SmsLoginRepository: sendCode requests a code, login
 * submits the phone and code, and fetchServerConfig loads server configuration. Every request is
 * composed with LifecycleTransformer.bind on the proxy view and runs ResponseCallback's base
 * handling before reporting to the matching SmsLoginView method. All Subscriptions are added to
 * one inherited field, and none is cleared here.
 */
package com.zalvator.sms.login.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.ServerConfigBean;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.login.contract.SmsLoginView;
import com.zalvator.sms.login.repository.SmsLoginRepository;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

public class SmsLoginPresenter extends BasePresenter<SmsLoginView, SmsLoginRepository> {
    /**
     * Nothing here requires sendCode to have run first; the code goes to the server as captcha.
     */
    public void login(String phone, String code) {
        Subscription subscription = getModel().requestSmsLogin(phone, code)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean result) {
                        super.onSuccess(result);
                        getProxyView().showLogin(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showLoginError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * SmsLoginRepository sends this code request with operationFlag 3.
     */
    public void sendCode(String phone) {
        Subscription subscription = getModel().requestCode(phone)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Each sendCode call adds a new subscription, and earlier ones are not
                        // cancelled here.
                        getProxyView().onCodeSent();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showCodeError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * This is the same request and callbacks as LoginPresenter.fetchServerConfig, so a change to
     * the config flow may need making in both.
     */
    public void fetchServerConfig(String tenantId, String userId, String platformInfo) {
        Subscription subscription = getModel().requestServerConfig(tenantId, userId, platformInfo)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<ServerConfigBean>() {
                    @Override
                    public void onSuccess(ServerConfigBean result) {
                        super.onSuccess(result);
                        getProxyView().showServerConfig(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showServerConfigError(e);
                    }
                });
        this.subscription.add(subscription);
    }
}
