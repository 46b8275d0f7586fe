/*
 * Callbacks ResetPasswordPresenter invokes after the password-reset request succeeds or fails.
 */
package com.zalvator.sms.login.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;

public interface ResetPasswordView extends MvpView {
    void showResetError(ApiException e);

    void onPasswordReset();
}
