/*
 * Requests one exercise record from the course API and returns it as an Observable. The arguments
 * are mapped onto the server's key names: resBasicId goes out as courseId, and chapterId goes out
 * as resBasicId.
 */
package com.zalvator.sms.exercise.remote;

import android.text.TextUtils;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.exercise.bean.ExerciseRecordBean;
import com.zalvator.sms.exercise.view.ExerciseRecordModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ExerciseRecordRemote implements ExerciseRecordModel {
    public Observable<ExerciseRecordBean> fetchExerciseRecord(String resBasicId, String sectionId, String chapterId, String taskId, String tenantId, String warehouseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", resBasicId);
        params.put("sectionId", sectionId);
        params.put("resBasicId", chapterId);
        // A null or empty taskId leaves the key out of the body entirely rather than sending it
        // blank.
        if (!TextUtils.isEmpty(taskId)){
            params.put("taskId", taskId);
        }
        params.put("tenantId", tenantId);
        params.put("resWarehouseId", warehouseId);
        return TokenTenantNetworkApi.getInstance()
                .request(TokenTenantNetworkApi.createService(CourseApiService.class).getExerciseRecord(JsonRequestBodies.toRequestBody(params)));
    }
}
