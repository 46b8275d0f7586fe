/*
 * Wraps two backend calls as RxJava Observables: one made through the plain web client with no
 * request body, and one that packs version-check values into a JSON body and sends it through the
 * token-and-tenant client. Each method gets a client singleton, creates a service interface, and
 * passes the service's call to request(), whose Observable the caller subscribes to.
 */
package com.zalvator.sms.mine.api;

import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.network.core.BaseNetworkApi;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.bean.AppUpdateInfoBean;
import com.zalvator.sms.mine.contract.RecentStudyPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class AppUpdateRepo implements RecentStudyPresenter {

    /**
     * 获取app最新版本
     */

    public Observable<String> getAppConfig() {
        WebNetworkApi netWorkApi = WebNetworkApi.getInstance();
        UserApi userApi = netWorkApi.createService(UserApi.class);

        return netWorkApi.request(userApi.loginOut());
    }

    /**
     * 提交版本更新信息
     */
    public Observable<AppUpdateInfoBean> checkAppUpdate(String configName, String versionDisplay, String userId, String tenantId) {

        // HashMap accepts null values, so a missing id is passed on to the body rather than
        // rejected here; JsonRequestBodies turns the map into the request body.
        Map<String, Object> map = new HashMap<>();

        map.put("configName", configName);
        map.put("versionDisplay", versionDisplay);
        map.put("userId", userId);
        map.put("tenantId", tenantId);

        // The instance comes from getInstance() while the service comes from the static
        // createService, both on the token-and-tenant client.
        BaseNetworkApi tokenTenantApi = TokenTenantNetworkApi.getInstance();
        CourseApiService userApi = TokenTenantNetworkApi.createService(CourseApiService.class);
        return tokenTenantApi.request(userApi.getAppUpdateInfo(JsonRequestBodies.toRequestBody(map)));
    }

}
