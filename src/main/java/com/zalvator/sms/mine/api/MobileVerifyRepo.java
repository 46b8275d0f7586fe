/*
 * Sends an SMS code to a phone number and then checks it, both through the web client and both
 * with operationFlag 5. SmsCodeRepo sends flag 4 on the same sendMobileCode call.
 */
package com.zalvator.sms.mine.api;

import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.mine.contract.CourseDetailPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MobileVerifyRepo implements CourseDetailPresenter {

    /**
     * 发送验证码接口
     */
    public Observable<String> sendVerifyCode(String phone) {

        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        // submitCaptcha below sends the same flag value 5 together with the code.
        map.put("operationFlag", 5);

        WebNetworkApi netWorkApi = WebNetworkApi.getInstance();
        UserApi userApi = netWorkApi.createService(UserApi.class);
        return netWorkApi.request(userApi.sendMobileCode(JsonRequestBodies.toRequestBody(map)));
    }

    /**
     * 核验验证码接口
     */
    public Observable<String> submitCaptcha(String phone, String code) {

        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captcha", code);
        map.put("operationFlag", 5);

        WebNetworkApi netWorkApi = WebNetworkApi.getInstance();
        UserApi userApi = netWorkApi.createService(UserApi.class);
        return netWorkApi.request(userApi.checkMobileCode(JsonRequestBodies.toRequestBody(map)));
    }
}
