/*
 * Groups five course calls: content-type tabs, recent study, quiz content, study progress report
 * and resource preview. Each builds a HashMap, converts it with JsonRequestBodies and hands the
 * service call to a client's request(). Four run on the web client instance with services from the
 * token or token-and-tenant client, and the preview uses the token-and-tenant client for both.
 * Where warehouse or tenant ids come from the cached login, a missing record gives an empty
 * string, so those calls still go out with no login cached.
 */
package com.zalvator.sms.mine.api;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.sms.AppConfig;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.network.core.BaseNetworkApi;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.api.ResourceApiService;
import com.zalvator.sms.bean.CourseContentTypeBean;
import com.zalvator.sms.bean.CourseTestRspBean;
import com.zalvator.sms.bean.RecentStudyBean;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.contract.BookInfoPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class CourseRepo implements BookInfoPresenter {

    /**
     * 获取课程所有内容的类型，供查看哪些tab
     */
    public Observable<List<CourseContentTypeBean>> listCourseContentTypes(String resourceWarehouseId) {
        Map<String, Object> map = new HashMap<>();

        LoginBean bean = CacheManager.getInstance().get(LoginBean.class);
        // Both codes go into one list, so visibleType is sent as an array of the strings "10" and
        // "30" rather than a single value.
        List<String> courseTypeVisible = new ArrayList<>();
        courseTypeVisible.add("10");
        courseTypeVisible.add("30");

        map.put("resWarehouseId", resourceWarehouseId);
        map.put("visibleType", courseTypeVisible);

        WebNetworkApi netWorkApi = WebNetworkApi.getInstance();
        ResourceApiService userApi = TokenNetworkApi.createService(ResourceApiService.class);
        return netWorkApi.request(userApi.getCourseContentTypes(JsonRequestBodies.toRequestBody(map)));
    }

    /**
     * 最近学习
     */
    public Observable<RecentStudyBean> getRecentStudy(String courseId) {
        Map<String, Object> map = new HashMap<>();
        // With no cached login the warehouse id falls back to an empty string, so the
        // resWarehouseId key is still present in the body.
        String warehouseId = "";
        LoginBean bean = CacheManager.getInstance().get(LoginBean.class);
        if (bean != null) {
            warehouseId = bean.getData().getWarehouseId();
        } else {//无登录信息
            warehouseId = "";
        }
        map.put("courseId", courseId);
        map.put("resWarehouseId", warehouseId);

        WebNetworkApi netWorkApi = WebNetworkApi.getInstance();
        CourseApiService userApi = TokenTenantNetworkApi.createService(CourseApiService.class);
        return netWorkApi.request(userApi.getRecentStudy(JsonRequestBodies.toRequestBody(map)));
    }

    /**
     * 获取 测验试卷内容
     */
    public Observable<CourseTestRspBean> getCourseTestInfo(String courseId,
            String resCourseSectionId,
            String sectionId,
            String teacherId, String type) {

        Map<String, Object> map = new HashMap<>();

        // The ternaries below give empty strings for warehouse and tenant when no login is cached,
        // the same fallback as getRecentStudy.
        LoginBean bean = CacheManager.getInstance().get(LoginBean.class);

        // appId comes from AppConfig.getSecretKey(), as in BookEvaluationRepo.getBookInfoHead.
        map.put("appId", AppConfig.getSecretKey());
        map.put("courseId", courseId);
        map.put("resCourseSectionId", resCourseSectionId);
        map.put("resWarehouseId", bean != null ? bean.getData().getWarehouseId() : "");
        map.put("tenantId", bean != null ? bean.getData().getTenantId() : "");
        map.put("teacherId", teacherId);
        map.put("type", type);

        WebNetworkApi webNetWorkApi = WebNetworkApi.getInstance();
        CourseApiService tokenTenantApi = TokenTenantNetworkApi.createService(CourseApiService.class);
        return webNetWorkApi.request(tokenTenantApi.getCourseTestInfo(JsonRequestBodies.toRequestBody(map)));
    }

    /**
     * 学习上报
     */
    public Observable<String> reportStudyProgress(String courseId,
            String chapterId,
            String sectionId,
            String resourceId,
            String resourceType,
            String entityId_tab) {

        Map<String, Object> map = new HashMap<>();

        // Same empty-string warehouse fallback as getRecentStudy.
        String warehouseId = "";
        LoginBean bean = CacheManager.getInstance().get(LoginBean.class);
        if (bean != null) {
            warehouseId = bean.getData().getWarehouseId();
        } else {//无登录信息
            warehouseId = "";
        }

        map.put("courseId", courseId);
        map.put("chapterId", chapterId);
        map.put("sectionId", sectionId);
        map.put("resWarehouseId", warehouseId);
        map.put("resourceId", resourceId);
        // The resource type and tab arguments go out under the names basicType and labelType.
        map.put("basicType", resourceType);
        map.put("labelType", entityId_tab);
        // currentProgress is always 0 and type always 2; the caller cannot set them, so every
        // report from this method carries these values.
        map.put("currentProgress", 0);
        map.put("type", 2);

        WebNetworkApi netWorkApi = WebNetworkApi.getInstance();
        CourseApiService userApi = TokenTenantNetworkApi.createService(CourseApiService.class);
        return netWorkApi.request(userApi.reportStudyProgress(JsonRequestBodies.toRequestBody(map)));
    }

    /**
     * 课程预览接口
     */
    public Observable<String> getCourseResource(String courseChapterId, String resourceId, String courseId, String tenantId) {
        Map<String, Object> map = new HashMap<>();
        // Unlike the other methods here, tenantId comes from the caller rather than the cached
        // login, and both instance and service come from the token-and-tenant client.
        map.put("appid", "YOUR_APP_ID");
        map.put("chapterId", courseChapterId);
        map.put("courseId", courseId);
        map.put("resourceId", resourceId);
        map.put("tenantId", tenantId);

        BaseNetworkApi netWorkApi = TokenTenantNetworkApi.getInstance();
        CourseApiService userApi = TokenTenantNetworkApi.createService(CourseApiService.class);
        return netWorkApi.request(userApi.previewCourseResource(JsonRequestBodies.toRequestBody(map)));
    }
}
