/*
 * Sends a password change through the web client, with the old, new and repeated passwords as JSON
 * fields, and returns the reply as a String Observable.
 */
package com.zalvator.sms.mine.api;

import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.mine.contract.UploadPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class PasswordRepo implements UploadPresenter {

    /**
     * 修改密码接口
     */
    public Observable<String> changePassword(String oldPwd, String newPwd, String confirmPwd) {

        // newPwd and confirmPwd are not compared here; both are passed to the server as they are.
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", oldPwd);
        map.put("newPassword", newPwd);
        map.put("repeatPassword", confirmPwd);

        WebNetworkApi netWorkApi = WebNetworkApi.getInstance();
        UserApi userApi = netWorkApi.createService(UserApi.class);
        return netWorkApi.request(userApi.changePassword(JsonRequestBodies.toRequestBody(map)));
    }

}
