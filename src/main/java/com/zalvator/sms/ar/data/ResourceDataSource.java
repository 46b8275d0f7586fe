/*
 * Backs the resource search screen with three requests: a paged search, a label list for one
 * warehouse and a tenant-level list. Search and labels go through TokenNetworkApi and ApiCall. The
 * tenant list goes through TokenTenantNetworkApi and CourseApiService.
 */
package com.zalvator.sms.ar.data;

import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.ApiCall;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.ar.contract.EduAndMajorPresenter;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.PageBaseBean;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.bean.SmsEduAndMajorBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ResourceDataSource implements EduAndMajorPresenter {
    /**
     * Unlike the other methods, the SearchRequestBean goes to the service as given, without being
     * copied into a map or wrapped by JsonRequestBodies.
     */
    @Override
    public Observable<PageBaseBean<ResourceBean>> searchResources(SearchRequestBean requestInfo) {
        return TokenNetworkApi.getInstance().request(TokenNetworkApi.createService(ApiCall.class).searchResources(requestInfo));
    }

    @Override
    public Observable<List<EduAndMajorBean>> getEduAndMajorList(String resWarehouseId) {
        Map<String, Object> request = new HashMap<>();
        // resWarehouseLabelType is sent as a one-element list of fixed label type strings. Adding
        // strings widens the request.
        List<String> strings = new ArrayList<>();
        strings.add("160");

        request.put("resWarehouseLabelType", strings);
        request.put("resWarehouseId", resWarehouseId);
        // active is a fixed string, sent on every call.
        request.put("active", "10");
        return TokenNetworkApi.getInstance().request(TokenNetworkApi.createService(ApiCall.class)
                .getEduAndMajorList(JsonRequestBodies.toRequestBody(request)));
    }

    @Override
    public Observable<SmsEduAndMajorBean> getSmsEduAndMajor(String tenantId) {
        Map<String, Object> request = new HashMap<>();
        // code is a fixed string, and the tenant id is the only value the caller supplies.
        request.put("code", "ZY");
        request.put("tenantId", tenantId);
        return TokenTenantNetworkApi.getInstance().request(TokenTenantNetworkApi
                .createService(CourseApiService.class).getSmsEduAndMajor(JsonRequestBodies.toRequestBody(request)));
    }
}
