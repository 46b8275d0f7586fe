/*
 * Requests a list of task groups filtered by warehouse, task status and tenant, and returns them
 * as an Observable list of MineTaskBean.
 */
package com.zalvator.sms.exercise.remote;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.exercise.bean.MineTaskBean;
import com.zalvator.sms.exercise.view.MineTaskModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MineTaskRemote implements MineTaskModel {
    public Observable<List<MineTaskBean>> fetchMineTasks(String warehouseId, int taskType, String tenantId) {
        Map<String, Object> params = new HashMap<>();
        // appId is a fixed string in this method, not an argument.
        params.put("appId", "YOUR_APP_ID");
        params.put("resWarehouseId", warehouseId);
        // The taskType argument is sent under the key taskStatus.
        params.put("taskStatus", taskType);
        params.put("tenantId", tenantId);
        CourseApiService courseApiService = TokenTenantNetworkApi.createService(CourseApiService.class);
        return TokenTenantNetworkApi.getInstance()
                .request(courseApiService.getMineTasks(JsonRequestBodies.toRequestBody(params)));
    }
}
