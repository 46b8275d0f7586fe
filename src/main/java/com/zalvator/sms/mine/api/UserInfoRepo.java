/*
 * Reads the user profile for a tenant and writes a single profile field, each as a JSON body
 * through the web client.
 */
package com.zalvator.sms.mine.api;

import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.bean.UserInfoBean;
import com.zalvator.sms.mine.contract.AppUpdatePresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class UserInfoRepo implements AppUpdatePresenter {

    /**
     * 查看个人信息
     */
    public Observable<UserInfoBean> getUserInfo(String tenantId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        WebNetworkApi netWorkApi = WebNetworkApi.getInstance();
        UserApi userApi = netWorkApi.createService(UserApi.class);
        return netWorkApi.request(userApi.getUserInfo(JsonRequestBodies.toRequestBody(map)));
    }

    /**
     * 个人信息设置
     */
    public Observable<String> updateUserAttribute(String userID, String tenantId, String key, String value) {
        Map<String, Object> map = new HashMap<>();

        map.put("userId", userID);
        map.put("tenantId", tenantId);
        // The caller's key becomes a top-level field, so one call sets one attribute. A key of
        // "userId" or "tenantId" would overwrite the value put above, since HashMap keeps the last
        // put for a key.
        map.put(key, value);
        WebNetworkApi netWorkApi = WebNetworkApi.getInstance();
        UserApi userApi = netWorkApi.createService(UserApi.class);

        return netWorkApi.request(userApi.editUserInfo(JsonRequestBodies.toRequestBody(map)));
    }
}
