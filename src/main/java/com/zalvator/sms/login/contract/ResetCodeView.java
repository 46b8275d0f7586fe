/*
 * Callbacks ResetCodePresenter invokes on its proxy view after sending a code and after checking
 * it.
 */
package com.zalvator.sms.login.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;

public interface ResetCodeView extends MvpView {
    void showVerifyError(ApiException e);

    void onCodeSent();

    void showSendCodeError(ApiException e);

    void onCodeVerified(String s);
}
