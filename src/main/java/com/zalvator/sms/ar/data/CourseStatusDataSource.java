/*
 * Sends a course status request for one resource through TokenTenantNetworkApi and
 * CourseApiService. The Observable yields the raw String response.
 */
package com.zalvator.sms.ar.data;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.ar.contract.ResActionPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CourseStatusDataSource implements ResActionPresenter {
    @Override
    public Observable<String> getCourseStatus(String tenantId, String userId, String resourceId, String warehouseId) {
        Map<String, Object> request = new HashMap<>();
        // userId fills courseId and resourceId fills appid. The parameter order here matches the
        // order of the keys.
        request.put("tenantId", tenantId);
        request.put("courseId", userId);
        request.put("appid", resourceId);
        request.put("resWarehouseId", warehouseId);
        return TokenTenantNetworkApi.getInstance().request(TokenTenantNetworkApi
                .createService(CourseApiService.class).getCourseStatus(JsonRequestBodies.toRequestBody(request)));
    }
}
