/*
 * Submits a password change for a user, sending the old and new passwords through the repository's
 * changePassword call and reporting the outcome to the bound view. Success hides the view's test
 * loading state, and failure passes the ApiException to showTestError.
 */
package com.zalvator.sms.mine.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.mine.api.PasswordRepo;
import com.zalvator.sms.mine.contract.TestResultView;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

/**
 * 重置密码presenter
 */
public class FeedbackPresenter extends BasePresenter<TestResultView, PasswordRepo> {

    /**
     * 提交密码
     *
     * @param userId      用户ID
     * @param oldPassword 原来密码
     * @param newPassword 新密码
     */
    public void submitFeedback(String userId, String oldPassword, String newPassword) {
        // No check of the passwords is made here; they reach changePassword unchanged, and the
        // request is tracked in the shared subscription holder.
        Subscription request = getModel().changePassword(userId, oldPassword, newPassword)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getProxyView().hideTestLoading();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showTestError(e);
                    }
                });

        subscription.add(request);
    }
}
