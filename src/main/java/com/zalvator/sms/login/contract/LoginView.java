/*
 * Callbacks LoginPresenter invokes on its proxy view: one success and one failure method each for
 * the login request and the server-config request.
 */
package com.zalvator.sms.login.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.ServerConfigBean;
import com.zalvator.sms.login.bean.LoginBean;

public interface LoginView extends MvpView {
    void showLogin(LoginBean bean);

    void showLoginError(ApiException e);

    void showServerConfig(ServerConfigBean bean);

    void showServerConfigError(ApiException e);
}
