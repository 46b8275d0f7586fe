/*
 * Sends a code to a phone with operationFlag 4 and then submits phone and code through bindMobile,
 * both on the web client.
 */
package com.zalvator.sms.mine.api;

import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.mine.contract.UserInfoPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SmsCodeRepo implements UserInfoPresenter {

    /**
     * 获取验证码接口
     */
    public Observable<String> sendResetCode(String phone) {

        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        // Flag 4 differs from the 5 that MobileVerifyRepo sends on the same sendMobileCode call.
        map.put("operationFlag", 4);

        WebNetworkApi netWorkApi = WebNetworkApi.getInstance();
        UserApi userApi = netWorkApi.createService(UserApi.class);
        return netWorkApi.request(userApi.sendMobileCode(JsonRequestBodies.toRequestBody(map)));
    }

    /**
     * 校验验证码接口
     */
    public Observable<String> verifyResetCode(String phone, String captcha) {

        // No operationFlag is sent on this call, and the check goes to bindMobile, not
        // checkMobileCode.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captcha", captcha);
        WebNetworkApi netWorkApi = WebNetworkApi.getInstance();
        UserApi userApi = netWorkApi.createService(UserApi.class);
        return netWorkApi.request(userApi.bindMobile(JsonRequestBodies.toRequestBody(map)));
    }

}
