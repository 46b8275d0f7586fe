/*
 * Callbacks VerifyCodePresenter invokes; onCodeVerified receives the phone number the presenter
 * was given, not server data.
 */
package com.zalvator.sms.login.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;

public interface VerifyCodeView extends MvpView {
    void onCodeSent();

    void showSendCodeError(ApiException e);

    void onCodeVerified(String phone);

    void showVerifyError(ApiException e);
}
