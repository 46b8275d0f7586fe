/*
 * Submits a new password for a mobile number through ResetPasswordRepository. After
 * ResponseCallback's base handling it reports onPasswordReset or showResetError to the view, and
 * the Subscription joins the inherited subscription field.
 */
package com.zalvator.sms.login.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.login.contract.ResetPasswordView;
import com.zalvator.sms.login.repository.ResetPasswordRepository;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView, ResetPasswordRepository> {
    /**
     * password and confirm are not compared here; both go to the server as given.
     */
    public void resetPassword(String mobile, String password, String confirm) {
        Subscription subscription = getModel().requestPasswordReset(mobile, password, confirm)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The server's string reply is ignored; success carries no data to the
                        // view.
                        getProxyView().onPasswordReset();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showResetError(e);
                    }
                });
        this.subscription.add(subscription);
    }
}
