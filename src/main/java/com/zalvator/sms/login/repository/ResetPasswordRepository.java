/*
 * Sends the mobile number and both password entries as one JSON body to UserApi.resetPassword
 * through WebNetworkApi, with applySchedulers applied.
 */
package com.zalvator.sms.login.repository;

import com.zalvator.network.WebNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.login.contract.ResetPasswordModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ResetPasswordRepository implements ResetPasswordModel {
    public Observable<String> requestPasswordReset(String phone, String password, String confirm) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", phone);
        body.put("newPassword", password);
        // confirm goes out unchanged as repeatPassword; no check against password happens here.
        body.put("repeatPassword", confirm);
        return WebNetworkApi.getInstance().applySchedulers(
                WebNetworkApi.createService(UserApi.class).resetPassword(JsonRequestBodies.toRequestBody(body)));
    }
}
