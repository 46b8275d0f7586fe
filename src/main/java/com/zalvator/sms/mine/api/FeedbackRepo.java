/*
 * Sends feedback through two calls. uploadFeedbackFile posts a screenshot as multipart form parts
 * through the token client. submitFeedback sends contact, photo reference, text and device details
 * as JSON through the token-and-tenant client. The upload returns an UploadResBean while
 * submitFeedback takes the photo reference as a String, and this class does not link the two.
 */
package com.zalvator.sms.mine.api;

import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.core.BaseNetworkApi;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.api.ResourceApiService;
import com.zalvator.sms.bean.UploadResBean;
import com.zalvator.sms.mine.contract.CourseListPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class FeedbackRepo implements CourseListPresenter {

    /**
     * 上传反馈截图接口
     */
    public Observable<UploadResBean> uploadFeedbackFile(File mPic, String warehouseId) {
        // Parts are added in order: three text fields, then the file part named by mPic.getName();
        // build().parts() unwraps them into the list that uploadFile takes.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // OkHttp reads the file's bytes when the body is written, not here, so mPic must still
        // exist when the request is sent.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), mPic);
        builder.addFormDataPart("businessType", "feedback");
        builder.addFormDataPart("resWarehouseId", warehouseId);
        builder.addFormDataPart("bucketName", "sms");
        builder.addFormDataPart("file", mPic.getName(), imageBody);

        List<MultipartBody.Part> parts = builder.build().parts();

        BaseNetworkApi netWorkApi = TokenNetworkApi.getInstance();
        ResourceApiService courseListApi = TokenNetworkApi.createService(ResourceApiService.class);
        return netWorkApi.request(courseListApi.uploadFile(parts));
    }

    /**
     * 提交反馈信息
     */
    public Observable<String> submitFeedback(String phoneNum, String feedbackPhotos, String conctent, String appName, String phoneName) {

        // Arguments are sent under server field names: phoneNum as contactInformation, conctent as
        // feedbackProblem, appName as versions, phoneName as phonetinfo.
        Map<String, Object> map = new HashMap<>();

        map.put("contactInformation", phoneNum);
        map.put("feedbackPhoto", feedbackPhotos);
        map.put("feedbackProblem", conctent);
        map.put("versions", appName);
        map.put("versions", appName);
        map.put("phonetinfo", phoneName);

        BaseNetworkApi netWorkApi = TokenTenantNetworkApi.getInstance();
        CourseApiService userApi = TokenTenantNetworkApi.createService(CourseApiService.class);
        return netWorkApi.request(userApi.submitFeedback(JsonRequestBodies.toRequestBody(map)));
    }

}
