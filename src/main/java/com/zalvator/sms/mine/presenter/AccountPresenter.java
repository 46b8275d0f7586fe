/*
 * Drives the phone verification screen in two steps: sendVerifyCode asks the repository to send a
 * code to a phone number, and checkVerifyCode submits that number with the code the user typed.
 * Each request is composed with the lifecycle binding of the proxy view. It reports through a
 * ResponseCallback to separate success and error view methods, and is added to the presenter's
 * shared subscription holder.
 */
package com.zalvator.sms.mine.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.mine.api.MobileVerifyRepo;
import com.zalvator.sms.mine.contract.CourseContentView;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

/**
 * 验证手机号
 */
public class AccountPresenter extends BasePresenter<CourseContentView, MobileVerifyRepo> {

    /**
     * Success calls showLoading and failure hands the ApiException to showError. Nothing here
     * stops a second call from starting a parallel request.
     */
    public void sendVerifyCode(String phone) {
        Subscription request = getModel().sendVerifyCode(phone)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String phone) {
                        super.onSuccess(phone);
                        getProxyView().showLoading();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showError(e);
                    }
                });

        subscription.add(request);
    }

    /**
     * The phone and code reach submitCaptcha unchanged. Success calls hideLoading, and failure
     * uses showFailure, a different error hook from the one sendVerifyCode uses.
     */
    public void checkVerifyCode(String phone, String Code) {
        Subscription request = getModel().submitCaptcha(phone, Code)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String phone) {
                        super.onSuccess(phone);
                        getProxyView().hideLoading();

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showFailure(e);
                    }
                });

        subscription.add(request);
    }
}
