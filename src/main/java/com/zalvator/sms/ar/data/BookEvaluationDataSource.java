/*
 * Builds the requests behind a book info screen: a page of evaluations, header info, one
 * evaluation's detail and a course status. Each method fills a new map and converts it to a body
 * with JsonRequestBodies. Evaluation calls go through TokenNetworkApi and ApiCall. Header and
 * course status go through TokenTenantNetworkApi and CourseApiService. Nothing is stored between
 * calls.
 */
package com.zalvator.sms.ar.data;

import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.ApiCall;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.ar.contract.BookInfoPresenter;
import com.zalvator.sms.bean.BookInfoEvaluationBean;
import com.zalvator.sms.bean.BookInfoHeadBean;
import com.zalvator.sms.bean.PageBaseBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class BookEvaluationDataSource implements BookInfoPresenter {
    @Override
    public Observable<PageBaseBean<BookInfoEvaluationBean>> getEvaluations(String basicId, String resWarehouseId, int pageNum, int pageSize) {
        Map<String, Object> request = new HashMap<>();
        // The same fixed evaluateType string is sent by getEvaluationDetail and by
        // EvaluationSubmitDataSource, so change all three together.
        request.put("evaluateType", "10");
        // pageNum and pageSize are passed unchanged; no range check is done here, so a zero or
        // negative page goes to the service as given.
        request.put("pageNum", pageNum);
        request.put("pageSize", pageSize);
        request.put("resBasicId", basicId);
        request.put("resWarehouseId", resWarehouseId);
        return TokenNetworkApi.getInstance().request(TokenNetworkApi.createService(ApiCall.class).getEvaluations(JsonRequestBodies.toRequestBody(request)));
    }

    @Override
    public Observable<BookInfoHeadBean> getBookInfoHead(String courseId, String resourceId, String tenantId, String resWarehouseId) {
        Map<String, Object> request = new HashMap<>();
        request.put("courseId", courseId);
        request.put("appid", resourceId);
        request.put("tenantId", tenantId);
        request.put("resWarehouseId", resWarehouseId);
        return TokenTenantNetworkApi.getInstance().request(TokenTenantNetworkApi.createService(CourseApiService.class).getBookInfoHead(JsonRequestBodies.toRequestBody(request)));
    }

    @Override
    public Observable<String> getEvaluationDetail(String basicId, String userId, String resWarehouseId) {
        Map<String, Object> request = new HashMap<>();
        request.put("resBasicId", basicId);
        // The userId argument is sent under the id key, next to the resource's basic id.
        request.put("id", userId);
        request.put("evaluateType", "10");
        request.put("resWarehouseId", resWarehouseId);
        return TokenNetworkApi.getInstance().request(TokenNetworkApi.createService(ApiCall.class).getEvaluationDetail(JsonRequestBodies.toRequestBody(request)));
    }

    /**
     * Arguments fill tenantId, courseId, appid and resWarehouseId in declaration order, so appId
     * is sent as tenantId and tenantId as courseId. CourseStatusDataSource builds the same request
     * from parameters named after those keys.
     */
    @Override
    public Observable<String> getCourseStatus(String appId, String tenantId, String resId, String warehouseId) {
        Map<String, Object> request = new HashMap<>();
        request.put("tenantId", appId);
        request.put("courseId", tenantId);
        request.put("appid", resId);
        request.put("resWarehouseId", warehouseId);
        return TokenTenantNetworkApi.getInstance().request(TokenTenantNetworkApi
                .createService(CourseApiService.class).getCourseStatus(JsonRequestBodies.toRequestBody(request)));
    }
}
