/*
 * Builds JSON request bodies for two course endpoints and returns their Rx Observables through the
 * tenant-aware network API. fetchChapters sends the course and warehouse ids. fetchSections sends
 * the app, tenant and warehouse ids, a course id and a list of section ids. Each call creates a
 * fresh CourseApiService.
 */
package com.zalvator.sms.exercise.remote;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;
import com.zalvator.sms.exercise.view.ExerciseChapterModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ExerciseChapterRemote implements ExerciseChapterModel {
    public Observable<List<ExerciseSettingSelectBean>> fetchChapters(String courseId, String warehouseId) {
        Map<String, Object> params = new HashMap<>();
        // The course id goes to the server under the key basicId.
        params.put("basicId", courseId);
        params.put("resWarehouseId", warehouseId);
        CourseApiService courseApiService = TokenTenantNetworkApi.createService(CourseApiService.class);
        return TokenTenantNetworkApi.getInstance()
                .request(courseApiService.getChapters(JsonRequestBodies.toRequestBody(params)));
    }

    public Observable<String> fetchSections(String appId, String tenantId, String warehouseId, String taskId, List<String> sectionIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("tenantId", tenantId);
        params.put("resWarehouseId", warehouseId);
        // The taskId argument is sent under the key courseId.
        params.put("courseId", taskId);
        params.put("sectionId", sectionIds);
        CourseApiService courseApiService = TokenTenantNetworkApi.createService(CourseApiService.class);
        return TokenTenantNetworkApi.getInstance()
                .request(courseApiService.getSections(JsonRequestBodies.toRequestBody(params)));
    }
}
