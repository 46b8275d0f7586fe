package com.zalvator.sms.mine.api;

import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.sms.api.ApiCall;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.api.ResourceApiService;
import com.zalvator.sms.bean.CourseRspBean;
import com.zalvator.sms.bean.LearnCourseInfoBean;
import com.zalvator.sms.mine.contract.LearnCoursePresenter;

import java.util.HashMap;
import java.util.Map;

public class CourseInfoRepo implements LearnCoursePresenter {

    /**
     * 获取课程基本信息
     */
    public ApiCall<CourseRspBean> getCourseInfo(String resBasicId, String warehouseId) {
        Map<String, Object> map = new HashMap<>();

        map.put("resBasicId", resBasicId);
        map.put("resWarehouseId", warehouseId);
        WebNetworkApi netWorkApi = TokenNetworkApi.getInstance();
        ResourceApiService userApi = TokenNetworkApi.createService(ResourceApiService.class);
        return netWorkApi.request(userApi.d(JsonRequestBodies.toRequestBody(map)));

    }

    /**
     * 自建课程预览接口
     */
    public ApiCall<String> getSelfCourseDetail(String resourceId, String tenantId) {
        Map<String, Object> map = new HashMap<>();

        map.put("appid", "YOUR_APP_ID");
        map.put("selfCourseId", resourceId);
        map.put("tenantId", tenantId);

        WebNetworkApi netWorkApi = TokenTenantNetworkApi.getInstance();
        CourseApiService userApi = TokenTenantNetworkApi.createService(CourseApiService.class);
        return netWorkApi.request(userApi.q(JsonRequestBodies.toRequestBody(map)));

    }

    /**
     * 学习自建课程详情接口
     */
    public ApiCall<LearnCourseInfoBean> getLearnCourseInfo(String warehouseId, String resourceId, String tenantId) {
        Map<String, Object> map = new HashMap<>();

        map.put("appid", "YOUR_APP_ID");
        map.put("resWarehouseId", warehouseId);
        map.put("selfCourseId", resourceId);
        map.put("tenantId", tenantId);

        WebNetworkApi netWorkApi = TokenTenantNetworkApi.getInstance();
        CourseApiService userApi = TokenTenantNetworkApi.createService(CourseApiService.class);
        return netWorkApi.request(userApi.y(JsonRequestBodies.toRequestBody(map)));

    }
}
