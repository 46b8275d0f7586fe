/*
 * Reads and writes the user's exercise settings in the local database and turns them into server
 * requests. loadSettings wraps a DAO query in an Observable that runs on subscription and emits
 * once. createExercise first replaces the stored settings for the entity's user, then builds the
 * create request from the entity. fetchSections posts the app, tenant, warehouse, course and
 * section ids.
 */
package com.zalvator.sms.exercise.remote;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.ExerciseSettingEntity;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;
import com.zalvator.sms.exercise.view.ExerciseSettingModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ExerciseSettingRepo implements ExerciseSettingModel {
    public Observable<List<ExerciseSettingEntity>> loadSettings(String userId) {
        // The query runs on whichever thread subscribes, so the caller chooses the scheduler; it
        // emits a single list and then completes.
        return Observable.create((Observable.OnSubscribe<List<ExerciseSettingEntity>>) subscriber -> {
            List<ExerciseSettingEntity> list = AppDataBase.getInstance()
                    .getExerciseSettingDao()
                    .findLatestByUserId(userId);
            subscriber.onNext(list);
            subscriber.onCompleted();
        });
    }

    public Observable<String> createExercise(String appId, String tenantId, String warehouseId, ExerciseSettingEntity entity) {
        Map<String, Object> params = new HashMap<>();
        // Only the ids of the selected chapters are sent; null or empty chapters produce an empty
        // list.
        List<String> sectionStrings = new ArrayList<>();
        List<ExerciseSettingSelectBean> sections = entity.chapters;
        if (sections != null && sections.size() > 0) {
            for (ExerciseSettingSelectBean section : sections) {
                sectionStrings.add(section.getId());
            }
        }
        params.put("appId", appId);
        params.put("tenantId", tenantId);
        params.put("resWarehouseId", warehouseId);
        params.put("courseId", entity.courseId);
        params.put("sectionId", sectionStrings);
        params.put("testQuestionSum", entity.subjectNum);
        params.put("testType", entity.testType);
        // The delete and insert run as soon as this method is called, on the calling thread,
        // before and regardless of the network request.
        AppDataBase.getInstance().getExerciseSettingDao().deleteByUserId(entity.userId);
        AppDataBase.getInstance().getExerciseSettingDao().insert(entity);
        return TokenTenantNetworkApi.getInstance()
                .request(TokenTenantNetworkApi.createService(CourseApiService.class).createExercise(JsonRequestBodies.toRequestBody(params)));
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
