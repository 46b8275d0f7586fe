package com.zalvator.sms.login.repository;

import com.zalvator.network.WebNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.login.contract.VerifyCodeModel;

import java.util.HashMap;
import java.util.Map;

import l.c_2;

public class VerifyCodeRepository implements VerifyCodeModel {
    public c_2<String> requestCode(String phone) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", phone);
        body.put("operationFlag", 5);
        return WebNetworkApi.getInstance().applySchedulers(
                WebNetworkApi.createService(UserApi.class).sendCode(JsonRequestBodies.toRequestBody(body)));
    }

    public c_2<String> requestVerify(String phone, String code) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", phone);
        body.put("captcha", code);
        body.put("operationFlag", 5);
        return WebNetworkApi.getInstance().applySchedulers(
                WebNetworkApi.createService(UserApi.class).verifyCode(JsonRequestBodies.toRequestBody(body)));
    }
}
