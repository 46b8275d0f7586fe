/*
 * Builds JSON request bodies for the update check and the two statistic uploads. Each method fills
 * a HashMap with the request's field names and converts it with JsonRequestBodies.toRequestBody.
 * It then calls the matching CourseApiService endpoint on a service from
 * TokenTenantNetworkApi.createService and returns the Observable produced by
 * TokenTenantNetworkApi's unwrapData.
 */
package com.zalvator.sms.remote;

import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.bean.AppUpdateInfoBean;
import com.zalvator.sms.contract.LearnModel;
import com.zalvator.sms.db.entity.StatEntity;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @packageName: com.zalvator.sms.remote
 * @className: AppStatRemoteSource
 */
public class AppStatRemoteSource implements LearnModel {

    @Override
    public Observable<AppUpdateInfoBean> getAppUpdateInfo(String type, String version, String userId, String tenantId) {
        // type is sent as configName and version as versionDisplay; these keys are the names that
        // go out in the body, not the parameter names.
        Map<String, Object> data = new HashMap<>();
        data.put("configName", type);
        data.put("versionDisplay", version);
        data.put("userId", userId);
        data.put("tenantId", tenantId);
        return TokenTenantNetworkApi.getInstance()
                .unwrapData(TokenTenantNetworkApi.createService(CourseApiService.class)
                        .getAppUpdateInfo(JsonRequestBodies.toRequestBody(data)));
    }

    @Override
    public Observable<String> uploadLearnRecord(long learnTimeNum, long recordId, String tenantId, String time) {
        Map<String, Object> data = new HashMap<>();
        // The appid value is a fixed string here rather than a parameter, unlike the other
        // sources, which receive it from the caller.
        data.put("appid", "YOUR_APP_ID");
        data.put("learnTimeNum", learnTimeNum);
        // recordId goes out under the key recodId; keep that exact key when changing this body.
        data.put("recodId", recordId);
        data.put("tenantId", tenantId);
        data.put("time", time);
        return TokenTenantNetworkApi.getInstance()
                .unwrapData(TokenTenantNetworkApi.createService(CourseApiService.class)
                        .uploadLearnRecord(JsonRequestBodies.toRequestBody(data)));
    }

    /**
     * The entity list is placed as-is under userAnalysisList in the body map; nothing is filtered
     * or copied first.
     */
    public Observable<String> uploadUserAnalysis(List<StatEntity> list) {
        Map<String, Object> data = new HashMap<>();
        data.put("userAnalysisList", list);
        return TokenTenantNetworkApi.getInstance()
                .unwrapData(TokenTenantNetworkApi.createService(CourseApiService.class)
                        .uploadUserAnalysis(JsonRequestBodies.toRequestBody(data)));
    }
}
