/*
 * Fetches course data through three calls that differ in client and map contents. Basic course
 * info goes through the token client with only resource and warehouse ids. The two self-built
 * course calls go through the token-and-tenant client and add an appid and tenantId.
 * getLearnCourseInfo sends the same keys as getSelfCourseDetail plus resWarehouseId.
 */
package com.zalvator.sms.mine.api;

import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.core.BaseNetworkApi;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.api.ResourceApiService;
import com.zalvator.sms.bean.CourseRspBean;
import com.zalvator.sms.bean.LearnCourseInfoBean;
import com.zalvator.sms.mine.contract.LearnCoursePresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CourseInfoRepo implements LearnCoursePresenter {

    /**
     * 获取课程基本信息
     */
    public Observable<CourseRspBean> getCourseInfo(String resBasicId, String warehouseId) {
        // Only these two keys are sent; unlike the two methods below, no tenant or app id is
        // added.
        Map<String, Object> map = new HashMap<>();

        map.put("resBasicId", resBasicId);
        map.put("resWarehouseId", warehouseId);
        BaseNetworkApi netWorkApi = TokenNetworkApi.getInstance();
        ResourceApiService userApi = TokenNetworkApi.createService(ResourceApiService.class);
        return netWorkApi.request(userApi.getCourseInfo(JsonRequestBodies.toRequestBody(map)));

    }

    /**
     * 自建课程预览接口
     */
    public Observable<String> getSelfCourseDetail(String resourceId, String tenantId) {
        Map<String, Object> map = new HashMap<>();

        // The resourceId argument goes out under the key selfCourseId, and the service call made
        // is joinSelfCourse.
        map.put("appid", "YOUR_APP_ID");
        map.put("selfCourseId", resourceId);
        map.put("tenantId", tenantId);

        BaseNetworkApi netWorkApi = TokenTenantNetworkApi.getInstance();
        CourseApiService userApi = TokenTenantNetworkApi.createService(CourseApiService.class);
        return netWorkApi.request(userApi.joinSelfCourse(JsonRequestBodies.toRequestBody(map)));

    }

    /**
     * 学习自建课程详情接口
     */
    public Observable<LearnCourseInfoBean> getLearnCourseInfo(String warehouseId, String resourceId, String tenantId) {
        Map<String, Object> map = new HashMap<>();

        // The key here is lowercase appid, while BookEvaluationRepo and
        // CourseRepo.getCourseTestInfo send appId.
        map.put("appid", "YOUR_APP_ID");
        map.put("resWarehouseId", warehouseId);
        map.put("selfCourseId", resourceId);
        map.put("tenantId", tenantId);

        BaseNetworkApi netWorkApi = TokenTenantNetworkApi.getInstance();
        CourseApiService userApi = TokenTenantNetworkApi.createService(CourseApiService.class);
        return netWorkApi.request(userApi.getLearnCourseInfo(JsonRequestBodies.toRequestBody(map)));

    }
}
