/*
 * Requests the analysis of one paper, identified by the log id sent as id and scoped by warehouse
 * and tenant. It returns the result as an Observable of PaperAnalysisBean.
 */
package com.zalvator.sms.exercise.remote;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.exercise.bean.PaperAnalysisBean;
import com.zalvator.sms.exercise.view.PaperAnalysisModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class PaperAnalysisRemote implements PaperAnalysisModel {
    public Observable<PaperAnalysisBean> fetchPaperAnalysis(String logId, String warehouseId, String tenantId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", logId);
        params.put("resWarehouseId", warehouseId);
        params.put("tenantId", tenantId);
        return TokenTenantNetworkApi.getInstance()
                .request(TokenTenantNetworkApi.createService(CourseApiService.class).getPaperAnalysis(JsonRequestBodies.toRequestBody(params)));
    }
}
