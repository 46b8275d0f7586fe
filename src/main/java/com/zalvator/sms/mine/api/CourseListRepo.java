/*
 * Requests one page of the user's courses as a list, sending the user id under the key id together
 * with warehouse, tenant and paging values in a JSON body.
 */
package com.zalvator.sms.mine.api;

import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.mine.contract.BookInfoPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class CourseListRepo implements BookInfoPresenter {

    /**
     * 我的课程接口
     */
    public Observable<List<CourseBean>> listCourses(String userId, String warehouseId, String tenantId, int pageNum, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("resWarehouseId", warehouseId);
        map.put("tenantId", tenantId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        // The request runs on the web client instance, but the service interface is created by the
        // token-and-tenant client's static createService; request() joins the two.
        WebNetworkApi netWorkApi = WebNetworkApi.getInstance();
        CourseApiService userApi = TokenTenantNetworkApi.createService(CourseApiService.class);
        return netWorkApi.request(userApi.getCourseList(JsonRequestBodies.toRequestBody(map)));
    }

}
