/*
 * Gathers the network calls used while taking an exercise: loading a paper, uploading a file,
 * reading a task's end time and committing answers. The paper, end-time and commit requests go
 * through the tenant-aware API, using either a JSON body or a bean. The upload goes through
 * TokenNetworkApi as multipart parts. Each method returns an Observable for its caller to
 * subscribe to.
 */
package com.zalvator.sms.exercise.remote;

import android.text.TextUtils;

import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.api.UploadApiService;
import com.zalvator.sms.bean.UploadResBean;
import com.zalvator.sms.exercise.bean.CommitResultBean;
import com.zalvator.sms.exercise.bean.ExerciseCommitBean;
import com.zalvator.sms.exercise.bean.PaperDetailBean;
import com.zalvator.sms.exercise.bean.TaskEndTimeBean;
import com.zalvator.sms.exercise.view.ExercisePaperModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

public class ExerciseSubmitRemote implements ExercisePaperModel {
    public Observable<PaperDetailBean> fetchPaperDetail(String resBasicId, String testLogId, String warehouseId, String sectionId, String taskId, String tenantId) {
        Map<String, Object> params = new HashMap<>();
        // resBasicId is sent as courseId, and testLogId is sent as id.
        params.put("courseId", resBasicId);
        params.put("id", testLogId);
        params.put("resWarehouseId", warehouseId);
        params.put("sectionId", sectionId);
        // A null or empty taskId leaves the key out of the body.
        if (!TextUtils.isEmpty(taskId)){
            params.put("taskId", taskId);
        }
        params.put("tenantId", tenantId);
        return TokenTenantNetworkApi.getInstance()
                .request(TokenTenantNetworkApi.createService(CourseApiService.class).getPaperDetail(JsonRequestBodies.toRequestBody(params)));
    }

    public Observable<UploadResBean> uploadFile(File file) {
        // Builds a FORM multipart with a fixed bucketName field and the file under the field name
        // file, keeping the file's own name; only the built parts go to the upload service.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("bucketName", "sms");
        builder.addFormDataPart("file", file.getName(), requestFile);
        List<MultipartBody.Part> parts = builder.build().parts();
        return TokenNetworkApi.getInstance()
                .request(TokenNetworkApi.createService(UploadApiService.class).upload(parts));
    }

    public Observable<TaskEndTimeBean> fetchTaskEndTime(String taskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", taskId);
        return TokenTenantNetworkApi.getInstance()
                .request(TokenTenantNetworkApi.createService(CourseApiService.class).getTaskEndTime(JsonRequestBodies.toRequestBody(params)));
    }

    /**
     * The bean itself is sent as the request body, without a parameter map.
     */
    public Observable<CommitResultBean> commitExercise(ExerciseCommitBean bean) {
        return TokenTenantNetworkApi.getInstance()
                .request(TokenTenantNetworkApi.createService(CourseApiService.class).commitExercise(bean));
    }
}
