/*
 * Builds the bookshelf page request and the course-info query as JSON bodies and sends each
 * through a CourseApiService created by TokenTenantNetworkApi. Each method returns the Observable
 * from TokenTenantNetworkApi's unwrapData.
 */
package com.zalvator.sms.remote;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.bean.BookshelfBean;
import com.zalvator.sms.contract.BookshelfModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @packageName: com.zalvator.sms.remote
 * @className: BookshelfRemoteSource
 * @description: 书架远程资源
 */
public class BookshelfRemoteSource implements BookshelfModel {

    @Override
    public Observable<List<BookshelfBean>> fetchBookshelf(int page, int size, String appId, String tenantId, String resWarehouseId) {
        Map<String, Object> data = new HashMap<>();
        // page and size become pageNum and pageSize, and appId travels under the lowercase key
        // appid.
        data.put("pageNum", page);
        data.put("pageSize", size);
        data.put("appid", appId);
        data.put("tenantId", tenantId);
        data.put("resWarehouseId", resWarehouseId);
        return TokenTenantNetworkApi.getInstance()
                .unwrapData(TokenTenantNetworkApi.createService(CourseApiService.class)
                        .getBookshelf(JsonRequestBodies.toRequestBody(data)));
    }

    @Override
    public Observable<String> queryCourseInfo(ArrayList<String> list, String appId, String tenantId) {
        Map<String, Object> data = new HashMap<>();
        // The whole id list goes under the singular key courseId, and here the app id key is appId
        // with a capital I, unlike the appid used by fetchBookshelf.
        data.put("courseId", list);
        data.put("appId", appId);
        data.put("tenantId", tenantId);
        return TokenTenantNetworkApi.getInstance()
                .unwrapData(TokenTenantNetworkApi.createService(CourseApiService.class)
                        .queryCourseInfo(JsonRequestBodies.toRequestBody(data)));
    }
}
