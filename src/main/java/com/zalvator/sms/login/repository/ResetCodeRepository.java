/*
 * Builds the send and verify requests for the reset-code exchange. Both go through WebNetworkApi
 * and UserApi with JSON bodies and applySchedulers.
 */
package com.zalvator.sms.login.repository;

import com.zalvator.network.WebNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.login.contract.ResetCodeModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ResetCodeRepository implements ResetCodeModel {
    public Observable<String> requestCode(String phone) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", phone);
        // operationFlag 4 sets this send apart from those in SmsLoginRepository (3) and
        // VerifyCodeRepository (5), which call the same sendMobileCode endpoint.
        body.put("operationFlag", 4);
        return WebNetworkApi.getInstance().applySchedulers(
                WebNetworkApi.createService(UserApi.class).sendMobileCode(JsonRequestBodies.toRequestBody(body)));
    }

    public Observable<String> requestVerify(String phone, String code) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", phone);
        body.put("captcha", code);
        // Verification here calls bindMobile with mobile and captcha only.
        return WebNetworkApi.getInstance().applySchedulers(
                WebNetworkApi.createService(UserApi.class).bindMobile(JsonRequestBodies.toRequestBody(body)));
    }
}
