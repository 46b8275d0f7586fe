/*
 * Builds JSON request bodies for password login and server-config lookup. Each map is converted
 * with JsonRequestBodies and the service call is wrapped with applySchedulers. Login goes through
 * WebNetworkApi with UserApi; the config lookup goes through TokenTenantNetworkApi with
 * CourseApiService.
 */
package com.zalvator.sms.login.repository;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.bean.ServerConfigBean;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.login.contract.LoginModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class LoginRepository implements LoginModel {
    public Observable<LoginBean> requestLogin(String account, String password) {
        Map<String, Object> body = new HashMap<>();
        body.put("loginName", account);
        body.put("pwd", password);
        // applySchedulers is applied to the service Observable before it is returned, so callers
        // only compose and subscribe.
        return WebNetworkApi.getInstance().applySchedulers(
                WebNetworkApi.createService(UserApi.class).login(JsonRequestBodies.toRequestBody(body)));
    }

    /**
     * platform and version are fixed here. The version string has to be edited by hand and is
     * duplicated in SmsLoginRepository.requestServerConfig.
     */
    public Observable<ServerConfigBean> requestServerConfig(String tenantId, String userId, String platformInfo) {
        Map<String, Object> body = new HashMap<>();
        body.put("tenantId", tenantId);
        body.put("userId", userId);
        body.put("platform", "android");
        body.put("version", "3.2.0_220108");
        body.put("platformInfo", platformInfo);
        return TokenTenantNetworkApi.getInstance().applySchedulers(
                TokenTenantNetworkApi.createService(CourseApiService.class).getServerConfig(JsonRequestBodies.toRequestBody(body)));
    }
}
