/*
 * Supplies live lists, resource search and course lists to ResourcePresenter, using three network
 * helpers. Live lists go through TokenTenantNetworkApi, and search goes through TokenNetworkApi
 * with ResourceApi. Course lists are unwrapped by WebNetworkApi's instance around a
 * CourseApiService created by TokenTenantNetworkApi. Each method returns the Observable produced
 * by unwrapData.
 */
package com.zalvator.sms.remote;

import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.api.ResourceApi;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.bean.LiveBean;
import com.zalvator.sms.bean.PageBaseBean;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.contract.BaseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @packageName: com.zalvator.sms.remote
 * @className: ResourceRemoteSource
 */
public class ResourceRemoteSource implements BaseModel {

    public Observable<List<LiveBean>> getLiveList(String tenantId, String appId, int pageNum, int pageSize) {
        Map<String, Object> data = new HashMap<>();
        data.put("tenantId", tenantId);
        data.put("appId", appId);
        // clientType is a fixed 2 on every live-list request, so callers cannot change it.
        data.put("clientType", 2);
        data.put("pageNum", pageNum);
        data.put("pageSize", pageSize);
        return TokenTenantNetworkApi.getInstance()
                .unwrapData(TokenTenantNetworkApi.createService(CourseApiService.class)
                        .getLiveList(JsonRequestBodies.toRequestBody(data)));
    }

    /**
     * Sends the SearchRequestBean itself with no map and expects a PageBaseBean wrapper back,
     * whose content ResourcePresenter unpacks.
     */
    public Observable<PageBaseBean<ResourceBean>> searchResources(SearchRequestBean bean) {
        return TokenNetworkApi.getInstance()
                .unwrapData(TokenNetworkApi.createService(ResourceApi.class)
                        .searchResources(bean));
    }

    public Observable<List<CourseBean>> getCourseList(String id, String resWarehouseId, String tenantId) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("resWarehouseId", resWarehouseId);
        data.put("tenantId", tenantId);
        // Paging is fixed to the first page of three courses, the same values as the default
        // overload of ResourcePresenter.loadLiveList.
        data.put("pageNum", 1);
        data.put("pageSize", 3);
        return WebNetworkApi.getInstance()
                .unwrapData(TokenTenantNetworkApi.createService(CourseApiService.class)
                        .getCourseList(JsonRequestBodies.toRequestBody(data)));
    }
}
