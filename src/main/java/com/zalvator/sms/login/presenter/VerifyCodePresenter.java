/*
 * Sends a code to a phone and then checks it through VerifyCodeRepository. It reports onCodeSent
 * or showSendCodeError, and then onCodeVerified or showVerifyError. Each request is composed with
 * LifecycleTransformer.bind on the proxy view and runs ResponseCallback's base handling first. Its
 * Subscription is added to the inherited subscription field.
 */
package com.zalvator.sms.login.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.login.contract.VerifyCodeView;
import com.zalvator.sms.login.repository.VerifyCodeRepository;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

public class VerifyCodePresenter extends BasePresenter<VerifyCodeView, VerifyCodeRepository> {
    /**
     * The repository tags this request with operationFlag 5, the same flag it sends when
     * verifying.
     */
    public void sendCode(String phone) {
        Subscription subscription = getModel().requestCode(phone)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Only the event is reported; the server's reply string is dropped.
                        getProxyView().onCodeSent();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showSendCodeError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    public void verifyCode(String phone, String code) {
        Subscription subscription = getModel().requestVerify(phone, code)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Hands back the phone given to verifyCode; the server's string reply is
                        // ignored.
                        getProxyView().onCodeVerified(phone);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showVerifyError(e);
                    }
                });
        this.subscription.add(subscription);
    }
}
