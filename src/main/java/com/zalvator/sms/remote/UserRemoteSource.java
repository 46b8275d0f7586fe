/*
 * Wraps user-related calls: label details, organisation and major lookups, user info, saving
 * education choices, avatar upload and photo update. Most methods fill a HashMap, turn it into a
 * JSON body with JsonRequestBodies.toRequestBody, and call UserApi through WebNetworkApi or
 * ResourceApi through TokenNetworkApi. They return the Observable from that helper's unwrapData.
 * uploadFile builds multipart form parts instead of JSON, and getSelectOrganAndMajor sends no body
 * at all.
 */
package com.zalvator.sms.remote;

import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.ResourceApi;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.LabelDetailBean;
import com.zalvator.sms.bean.OrganBean;
import com.zalvator.sms.bean.SelectOrganAndMajorBean;
import com.zalvator.sms.bean.UploadResBean;
import com.zalvator.sms.bean.UserInfoBean;
import com.zalvator.sms.contract.MainModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @packageName: com.zalvator.sms.remote
 * @className: UserRemoteSource
 * @description: 用户相关远程资源
 */
public class UserRemoteSource implements MainModel {

    /**
     * The single labelConfigId is wrapped in a one-element list because resWarehouseLabelConfigId
     * is sent as a list; an id of 7 goes out as a list holding just 7.
     */
    public Observable<List<LabelDetailBean>> getLabelDetails(String warehouseId, String labelConfigId) {
        Map<String, Object> data = new HashMap<>();
        List<String> labelConfigIdList = new ArrayList<>();
        labelConfigIdList.add(labelConfigId);
        data.put("resWarehouseLabelConfigId", labelConfigIdList);
        data.put("warehouseId", warehouseId);
        return TokenNetworkApi.getInstance()
                .unwrapData(TokenNetworkApi.createService(ResourceApi.class)
                        .getLabelDetails(JsonRequestBodies.toRequestBody(data)));
    }

    /**
     * Takes no parameters and builds no body; selectMajor is called as is.
     */
    public Observable<SelectOrganAndMajorBean> getSelectOrganAndMajor() {
        return WebNetworkApi.getInstance()
                .unwrapData(WebNetworkApi.createService(UserApi.class)
                        .selectMajor());
    }

    /**
     * Sends the id under the key id to selectTenantList and yields a list of OrganBean.
     */
    public Observable<List<OrganBean>> getOrganList(String id) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        return WebNetworkApi.getInstance()
                .unwrapData(WebNetworkApi.createService(UserApi.class)
                        .selectTenantList(JsonRequestBodies.toRequestBody(data)));
    }

    public Observable<UserInfoBean> getUserInfo(String tenantId) {
        Map<String, Object> data = new HashMap<>();
        data.put("tenantId", tenantId);
        return WebNetworkApi.getInstance()
                .unwrapData(WebNetworkApi.createService(UserApi.class)
                        .getUserInfo(JsonRequestBodies.toRequestBody(data)));
    }

    /**
     * Seven strings are copied into the body one to one; the only renamed one is majorClassName,
     * which goes out under majorName.
     */
    public Observable<String> saveEducationInfo(String ucUserId, String ucTenantId,
                                         String educationStage, String majorClassId,
                                         String ucTenantName, String educationStageName, String majorClassName) {
        Map<String, Object> data = new HashMap<>();
        data.put("ucUserId", ucUserId);
        data.put("ucTenantId", ucTenantId);
        data.put("educationStage", educationStage);
        data.put("majorClassId", majorClassId);
        data.put("ucTenantName", ucTenantName);
        data.put("educationStageName", educationStageName);
        data.put("majorName", majorClassName);
        return WebNetworkApi.getInstance()
                .unwrapData(WebNetworkApi.createService(UserApi.class)
                        .addMajor(JsonRequestBodies.toRequestBody(data)));
    }

    /**
     * Builds a multipart form with two parts: bucketName with the fixed text sms, and file
     * carrying the file's own name and contents.
     */
    public Observable<UploadResBean> uploadFile(File avatarFile) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file part is typed multipart/form-data; OkHttp reads a file body when the request is
        // written, so avatarFile must still exist and be readable at that moment.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatarFile);
        builder.addFormDataPart("bucketName", "sms");
        builder.addFormDataPart("file", avatarFile.getName(), fileBody);
        // Only the parts list is passed on, so the service method receives the parts rather than
        // the built MultipartBody.
        List<MultipartBody.Part> parts = builder.build().parts();
        return TokenNetworkApi.getInstance()
                .unwrapData(TokenNetworkApi.createService(ResourceApi.class)
                        .uploadFile(parts));
    }

    /**
     * url is stored as the user's photo field through editUserInfo, together with userId and
     * tenantId.
     */
    public Observable<String> updateUserPhoto(String userId, String tenantId, String url) {
        Map<String, Object> data = new HashMap<>();
        data.put("userId", userId);
        data.put("tenantId", tenantId);
        data.put("photo", url);
        return WebNetworkApi.getInstance()
                .unwrapData(WebNetworkApi.createService(UserApi.class)
                        .editUserInfo(JsonRequestBodies.toRequestBody(data)));
    }

    /**
     * The label type goes out as a one-element list holding the string 160, and active as the
     * string 10; both are fixed strings rather than numbers, and callers cannot change them.
     */
    public Observable<List<EduAndMajorBean>> getEduAndMajorList(String resWarehouseId) {
        Map<String, Object> data = new HashMap<>();
        List<String> resWarehouseLabelTypeList = new ArrayList<>();
        resWarehouseLabelTypeList.add("160");
        data.put("resWarehouseLabelType", resWarehouseLabelTypeList);
        data.put("resWarehouseId", resWarehouseId);
        data.put("active", "10");
        return TokenNetworkApi.getInstance()
                .unwrapData(TokenNetworkApi.createService(ResourceApi.class)
                        .getEduAndMajorList(JsonRequestBodies.toRequestBody(data)));
    }
}
