/*
 * Builds requests for the learning screen and returns them as Observables. Every map-based method
 * fills a HashMap, converts it with JsonRequestBodies.toRequestBody and calls CourseApiService.
 * getLearnCourses instead passes its SearchRequestBean directly. All results go through
 * TokenTenantNetworkApi's unwrapData before reaching the caller.
 */
package com.zalvator.sms.remote;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.bean.LearnCourseBean;
import com.zalvator.sms.bean.LearnHeadBean;
import com.zalvator.sms.bean.LearnReportBean;
import com.zalvator.sms.bean.LearnSelfBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.contract.CourseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @packageName: com.zalvator.sms.remote
 * @className: LearnRemoteSource
 * @description: 学习远程资源
 */
public class LearnRemoteSource implements CourseModel {

    @Override
    public Observable<LearnHeadBean> getLearnHead(String tenantId, String appid) {
        Map<String, Object> data = new HashMap<>();
        data.put("tenantId", tenantId);
        data.put("appid", appid);
        return TokenTenantNetworkApi.getInstance()
                .unwrapData(TokenTenantNetworkApi.createService(CourseApiService.class)
                        .getLearnHead(JsonRequestBodies.toRequestBody(data)));
    }

    /**
     * pageNum, pageSize and learnStatus are autoboxed into the map as Integers, so they go out as
     * numbers, not strings.
     */
    @Override
    public Observable<List<LearnSelfBean>> getLearnSelfList(String appid, String tenantId, String resWarehouseId,
                                                     int pageNum, int pageSize, int learnStatus) {
        Map<String, Object> data = new HashMap<>();
        data.put("tenantId", tenantId);
        data.put("appid", appid);
        data.put("pageNum", pageNum);
        data.put("pageSize", pageSize);
        data.put("resWarehouseId", resWarehouseId);
        // learnStatus is sent under the key learnStutas; keep that exact key when changing this
        // body.
        data.put("learnStutas", learnStatus);
        return TokenTenantNetworkApi.getInstance()
                .unwrapData(TokenTenantNetworkApi.createService(CourseApiService.class)
                        .getLearnSelfList(JsonRequestBodies.toRequestBody(data)));
    }

    @Override
    public Observable<List<LearnCourseBean>> getLearnCourses(SearchRequestBean bean) {
        // No map here: the bean itself is handed to the service method, so the request content
        // comes from the bean rather than from keys chosen in this class.
        return TokenTenantNetworkApi.getInstance()
                .unwrapData(TokenTenantNetworkApi.createService(CourseApiService.class)
                        .getLearnCourses(bean));
    }

    /**
     * Sends appid, selfCourseId and tenantId; LearnPresenter.deleteSelfCourse calls this and maps
     * success to showSelfCount.
     */
    @Override
    public Observable<String> querySelfCourse(String tenantId, String appId, String selfCourseId) {
        Map<String, Object> data = new HashMap<>();
        data.put("appid", appId);
        data.put("selfCourseId", selfCourseId);
        data.put("tenantId", tenantId);
        return TokenTenantNetworkApi.getInstance()
                .unwrapData(TokenTenantNetworkApi.createService(CourseApiService.class)
                        .querySelfCourse(JsonRequestBodies.toRequestBody(data)));
    }

    /**
     * Both the record's id and selfCourseId are sent, under the keys id and selfCourseId.
     */
    @Override
    public Observable<String> updateSelfCourse(String tenantId, String appId,
                                        String selfCourseId, String id) {
        Map<String, Object> data = new HashMap<>();
        data.put("tenantId", tenantId);
        data.put("appid", appId);
        data.put("id", id);
        data.put("selfCourseId", selfCourseId);
        return TokenTenantNetworkApi.getInstance()
                .unwrapData(TokenTenantNetworkApi.createService(CourseApiService.class)
                        .updateSelfCourse(JsonRequestBodies.toRequestBody(data)));
    }

    /**
     * Sends only appid and tenantId and yields a LearnReportBean after unwrapData.
     */
    public Observable<LearnReportBean> getLearnReport(String appid, String tenantId) {
        Map<String, Object> data = new HashMap<>();
        data.put("appid", appid);
        data.put("tenantId", tenantId);
        return TokenTenantNetworkApi.getInstance()
                .unwrapData(TokenTenantNetworkApi.createService(CourseApiService.class)
                        .getLearnReport(JsonRequestBodies.toRequestBody(data)));
    }
}
