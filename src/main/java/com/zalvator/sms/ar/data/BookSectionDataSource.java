/*
 * Builds the two requests a book status screen needs: a resource status through
 * TokenTenantNetworkApi and CourseApiService, and the section list through TokenNetworkApi and
 * ApiCall. Both bodies match the ones BookDetailDataSource builds, so a change to one key set
 * should usually be made in both classes.
 */
package com.zalvator.sms.ar.data;

import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.ApiCall;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.ar.contract.BookStatusPresenter;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.ResStatusBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class BookSectionDataSource implements BookStatusPresenter {

    /**
     * userId fills courseId and resourceId fills appid. The resulting keys are the same as in
     * BookDetailDataSource.getResStatus.
     */
    @Override
    public Observable<ResStatusBean> getResStatus(String userId, String resourceId, String tenantId, String resourceWarehouseId) {
        Map<String, Object> request = new HashMap<>();
        request.put("courseId", userId);
        request.put("appid", resourceId);
        request.put("tenantId", tenantId);
        request.put("resWarehouseId", resourceWarehouseId);
        return TokenTenantNetworkApi.getInstance().request(TokenTenantNetworkApi.createService(CourseApiService.class)
                .getResStatus(JsonRequestBodies.toRequestBody(request)));
    }

    /**
     * Sends basicId and resWarehouseId only; the result is the nested section list that
     * BookSectionPresenter flattens.
     */
    @Override
    public Observable<List<BookDetailSectionBean>> getBookSections(String resourceId, String resWarehouseId) {
        Map<String, Object> request = new HashMap<>();
        request.put("basicId", resourceId);
        request.put("resWarehouseId", resWarehouseId);
        return TokenNetworkApi.getInstance().request(TokenNetworkApi
                .createService(ApiCall.class).getBookSections(JsonRequestBodies.toRequestBody(request)));
    }
}
