/*
 * Requests a book's resource list through the tenant-aware TokenTenantNetworkApi and
 * CourseApiService, building the body from a four-key map.
 */
package com.zalvator.sms.ar.data;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.ar.contract.BookResPresenter;
import com.zalvator.sms.bean.BookResBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class BookResListDataSource implements BookResPresenter {
    @Override
    public Observable<List<BookResBean>> getBookResList(String courseId, String resourceId, String tenantId, String warehouseId) {
        // Keys are filled by position, not by name: courseId goes out as appid and resourceId as
        // courseId. Swapping the arguments at a call site changes which id the service sees.
        Map<String, Object> request = new HashMap<>();
        request.put("appid", courseId);
        request.put("courseId", resourceId);
        request.put("tenantId", tenantId);
        request.put("resWarehouseId", warehouseId);
        return TokenTenantNetworkApi.getInstance().request(TokenTenantNetworkApi.createService(CourseApiService.class).getBookResList(JsonRequestBodies.toRequestBody(request)));
    }
}
