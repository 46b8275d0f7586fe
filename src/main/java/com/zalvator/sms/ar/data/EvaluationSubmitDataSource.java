/*
 * Posts a user's evaluation of a resource through TokenNetworkApi and ApiCall. The body mixes
 * fixed and caller-supplied values.
 */
package com.zalvator.sms.ar.data;

import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.ApiCall;
import com.zalvator.sms.ar.contract.EvaluatePresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class EvaluationSubmitDataSource implements EvaluatePresenter {
    @Override
    public Observable<String> submitEvaluation(String resourceId, String content, int score, String userId, String createBy, String warehouseId) {
        Map<String, Object> request = new HashMap<>();
        // This fixed evaluateType must match the one used when evaluations are listed in
        // BookEvaluationDataSource.
        request.put("evaluateType", "10");
        // score goes in as an int with no range check, so any value the caller passes is sent.
        request.put("score", score);
        request.put("resBasicId", resourceId);
        request.put("content", content);
        request.put("id", userId);
        // createBy is sent as resBasicCreatedBy next to the resource's basic id.
        request.put("resBasicCreatedBy", createBy);
        request.put("resWarehouseId", warehouseId);
        return TokenNetworkApi.getInstance().request(TokenNetworkApi.createService(ApiCall.class)
                .submitEvaluation(JsonRequestBodies.toRequestBody(request)));
    }
}
