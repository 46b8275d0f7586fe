package com.zalvator.sms.mine.api;

import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.sms.api.ApiCall;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.bean.AppUpdateInfoBean;
import com.zalvator.sms.mine.contract.RecentStudyPresenter;

import java.util.HashMap;
import java.util.Map;

public class AppUpdateRepo implements RecentStudyPresenter {

    /**
     * 获取app最新版本
     */

    public ApiCall<String> getAppConfig() {
        WebNetworkApi netWorkApi = WebNetworkApi.getInstance();
        UserApi userApi = netWorkApi.createService(UserApi.class);

        return netWorkApi.request(userApi.a());
    }

    /**
     * 提交版本更新信息
     */
    public ApiCall<AppUpdateInfoBean> checkAppUpdate(String configName, String versionDisplay, String userId, String tenantId) {

        Map<String, Object> map = new HashMap<>();

        map.put("configName", configName);
        map.put("versionDisplay", versionDisplay);
        map.put("userId", userId);
        map.put("tenantId", tenantId);

        WebNetworkApi tokenTenantApi = TokenTenantNetworkApi.getInstance();
        CourseApiService userApi = TokenTenantNetworkApi.createService(CourseApiService.class);
        return tokenTenantApi.request(userApi.o(JsonRequestBodies.toRequestBody(map)));
    }

}
