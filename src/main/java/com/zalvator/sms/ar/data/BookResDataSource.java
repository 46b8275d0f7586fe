/*
 * Requests a resource's AR resource list through TokenNetworkApi and ApiCall, narrowed by a
 * resource type filter built in the method.
 */
package com.zalvator.sms.ar.data;

import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.ApiCall;
import com.zalvator.sms.ar.contract.BookResArPresenter;
import com.zalvator.sms.bean.BookResARBean;
import com.zalvator.sms.bean.ResourceTypeParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class BookResDataSource implements BookResArPresenter {
    @Override
    public Observable<List<BookResARBean>> getBookResources(String resourceId, String warehouseId) {
        // The body nests a list of ResourceTypeParams inside the map. JsonRequestBodies receives
        // that list as an object value, not as a string.
        Map<String, Object> request = new HashMap<>();
        List<ResourceTypeParams> paramsList = new ArrayList<>();
        ResourceTypeParams params = new ResourceTypeParams();
        // One entry with fixed type and subtype strings is sent. To ask for more kinds, add
        // further ResourceTypeParams entries to paramsList.
        params.setResourceType("150");
        params.setResourceSubType("160");
        paramsList.add(params);
        request.put("resBasicId", resourceId);
        request.put("resourceTypeParams", paramsList);
        // The key here is warehouseId, while most other requests in this package use
        // resWarehouseId.
        request.put("warehouseId", warehouseId);
        return TokenNetworkApi.getInstance().request(TokenNetworkApi.createService(ApiCall.class).getBookResArList(JsonRequestBodies.toRequestBody(request)));
    }
}
