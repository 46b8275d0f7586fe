/*
 * Requests one page of free-exercise records and returns it as an Observable. pageNum and pageSize
 * are sent in a JSON body exactly as given, with no range check here.
 */
package com.zalvator.sms.exercise.remote;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.exercise.bean.FreeExerciseRecordBean;
import com.zalvator.sms.exercise.view.FreeRecordModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class FreeRecordRemote implements FreeRecordModel {
    public Observable<FreeExerciseRecordBean> fetchFreeRecords(int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return TokenTenantNetworkApi.getInstance()
                .request(TokenTenantNetworkApi.createService(CourseApiService.class).getFreeRecords(JsonRequestBodies.toRequestBody(params)));
    }
}
