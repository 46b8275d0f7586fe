/*
 * Builds requests for captcha login, for sending a login code and for fetching server
 * configuration. Login and code go through WebNetworkApi with UserApi, and configuration goes
 * through TokenTenantNetworkApi with CourseApiService. Each converts a HashMap with
 * JsonRequestBodies and applies applySchedulers.
 */
package com.zalvator.sms.login.repository;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.bean.ServerConfigBean;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.login.contract.SmsLoginModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SmsLoginRepository implements SmsLoginModel {
    public Observable<LoginBean> requestSmsLogin(String phone, String code) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", phone);
        // The code typed by the user is sent under the captcha key.
        body.put("captcha", code);
        return WebNetworkApi.getInstance().applySchedulers(
                WebNetworkApi.createService(UserApi.class).loginByCaptcha(JsonRequestBodies.toRequestBody(body)));
    }

    public Observable<String> requestCode(String phone) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", phone);
        // Flag 3 is what separates this code request from the reset (4) and verify (5) requests on
        // the shared sendMobileCode call.
        body.put("operationFlag", 3);
        return WebNetworkApi.getInstance().applySchedulers(
                WebNetworkApi.createService(UserApi.class).sendMobileCode(JsonRequestBodies.toRequestBody(body)));
    }

    /**
     * The body matches LoginRepository.requestServerConfig, including the fixed platform and
     * version values.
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
