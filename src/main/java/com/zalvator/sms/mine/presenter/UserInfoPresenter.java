/*
 * Loads a user's profile and saves single-field edits to it. loadUserInfo passes the fetched bean
 * straight to the view. updateUserInfo sends one attribute name and value and, on success, echoes
 * that same pair back to the view rather than fetching the profile again. Both requests bind to
 * the view's lifecycle and register in the shared subscription holder.
 */
package com.zalvator.sms.mine.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.UserInfoBean;
import com.zalvator.sms.mine.api.UserInfoRepo;
import com.zalvator.sms.mine.contract.UserInfoView;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

/**
 * 加载个人信息
 */
public class UserInfoPresenter extends BasePresenter<UserInfoView, UserInfoRepo> {

    /**
     * 加载个人信息
     *
     * @param userId 用户ID
     */
    public void loadUserInfo(String userId) {
        // The bean is shown as received, and failures go to showUserInfoError.
        Subscription request = getModel().getUserInfo(userId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean userData) {
                        super.onSuccess(userData);
                        getProxyView().showUserInfo(userData);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showUserInfoError(e);
                    }
                });

        subscription.add(request);
    }

    /**
     * 更新个人信息
     *
     * @param mUserId   用户ID
     * @param tenantId  tenant
     * @param attribute 字段键名
     * @param value     字段内容
     */
    public void updateUserInfo(String mUserId, String tenantId, String attribute, String value) {
        // Each call changes one attribute, so several edits need several calls, each tracked
        // separately in the subscription holder.
        Subscription request = getModel().updateUserAttribute(mUserId, tenantId, attribute, value)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String userData) {
                        super.onSuccess(userData);
                        // Uses the attribute and value captured from the method arguments, not the
                        // server reply, so the view reflects what was sent.
                        getProxyView().showInfoUpdated(attribute, value);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showUpdateError(e);
                    }
                });

        subscription.add(request);
    }

}
