/*
 * User info callbacks: the loaded profile or its error, and one updated field as key and value, or
 * the update error.
 */
package com.zalvator.sms.mine.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.UserInfoBean;

public interface UserInfoView extends MvpView {

    void showUserInfo(UserInfoBean userInfoBean);

    void showUserInfoError(ApiException e);

    void showInfoUpdated(String key, String info);

    void showUpdateError(ApiException e);
}
