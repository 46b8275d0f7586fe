/*
 * Runs the reset-password flow in two requests: submitPasswordCheck asks the repository to send a
 * reset code to a phone number, and changePassword checks that number together with the entered
 * code. Both bind to the view's lifecycle, report through separate success and error view methods,
 * and register in the shared subscription holder.
 */
package com.zalvator.sms.mine.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.mine.api.SmsCodeRepo;
import com.zalvator.sms.mine.contract.FeedbackView;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

/**
 * 重置密码检测
 * 获取验证码
 * 验证码检测
 */
public class PasswordPresenter extends BasePresenter<FeedbackView, SmsCodeRepo> {

    /**
     * 提交手机号码
     *
     * @param phone 手机号码
     */
    public void submitPasswordCheck(String phone) {
        // Success calls showSubmitLoading. The callback parameter named phone holds the server's
        // reply string, not the phone argument.
        Subscription request = getModel().sendResetCode(phone)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String phone) {
                        super.onSuccess(phone);
                        getProxyView().showSubmitLoading();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showSubmitError(e);
                    }
                });

        subscription.add(request);
    }

    /**
     * 验证码检测
     *
     * @param phone      手机号码
     * @param verifyCode 验证码
     */
    public void changePassword(String phone, String verifyCode) {
        // Sends only the phone and code to verifyResetCode; no password is part of this request.
        Subscription request = getModel().verifyResetCode(phone, verifyCode)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Passes the phone argument captured from the enclosing method to
                        // showSubmitResult, not the server reply s.
                        getProxyView().showSubmitResult(phone);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showFeedbackLoadError(e);
                    }
                });
        subscription.add(request);
    }

}
