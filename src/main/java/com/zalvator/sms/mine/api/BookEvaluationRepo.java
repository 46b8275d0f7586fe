/*
 * Builds request maps for a course's evaluation header, a paged evaluation list and a single
 * evaluation, and sends each as a JSON body through the token client singleton. Only the header
 * request reads the cached login record, taking user and tenant ids from it along with the app key
 * from AppConfig. The other two rely only on their arguments and the fixed evaluateType "10", so
 * the list and detail calls address the same evaluation type.
 */
package com.zalvator.sms.mine.api;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.sms.AppConfig;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.core.BaseNetworkApi;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.api.ResourceApiService;
import com.zalvator.sms.bean.BookInfoEvaluationBean;
import com.zalvator.sms.bean.BookInfoHeadBean;
import com.zalvator.sms.bean.PageBaseBean;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.contract.BookInfoPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class BookEvaluationRepo implements BookInfoPresenter {

    /**
     * 获取课程评价接口
     */
    public Observable<BookInfoHeadBean> getBookInfoHead(String courseId, String warehouseId) {
        // Must run after login has cached a LoginBean: its data supplies createBy and tenantId
        // below.
        LoginBean bean = CacheManager.getInstance().get(LoginBean.class);
        Map<String, Object> map = new HashMap<>();

        map.put("courseId", courseId);
        map.put("resWarehouseId", warehouseId);
        map.put("appId", AppConfig.getSecretKey());
        map.put("createBy", bean.getData().getUserId());
        map.put("tenantId", bean.getData().getTenantId());

        BaseNetworkApi webNetWorkApi = TokenNetworkApi.getInstance();
        CourseApiService tokenTenantApi = TokenNetworkApi.createService(CourseApiService.class);
        return webNetWorkApi.request(tokenTenantApi.getBookInfoHead(JsonRequestBodies.toRequestBody(map)));
    }

    /**
     * 对书评或者详情的回复、评论列表显示接口
     */
    public Observable<PageBaseBean<BookInfoEvaluationBean>> listBookEvaluations(String bookBaseId, String warehouseId, int pageNum,
            int pageSize) {

        Map<String, Object> map = new HashMap<>();
        // evaluateType is a String "10" here and in getEvaluationDetail, while the paging values
        // below are boxed to Integer, so the ids and type are strings but the page fields are
        // numbers.
        map.put("evaluateType", "10");
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("resBasicId", bookBaseId);
        map.put("resWarehouseId", warehouseId);

        BaseNetworkApi netWorkApi = TokenNetworkApi.getInstance();
        ResourceApiService userApi = TokenNetworkApi.createService(ResourceApiService.class);
        return netWorkApi.request(userApi.getEvaluations(JsonRequestBodies.toRequestBody(map)));
    }

    /**
     * 书评点赞或者取消点赞接口
     */
    public Observable<String> getEvaluationDetail(String bookBaseId, String id, String warehouseId) {
        // One evaluation is picked out by its id together with the resource and warehouse it
        // belongs to.
        Map<String, Object> map = new HashMap<>();

        map.put("resBasicId", bookBaseId);
        map.put("id", id);
        map.put("evaluateType", "10");
        map.put("resWarehouseId", warehouseId);

        BaseNetworkApi netWorkApi = TokenNetworkApi.getInstance();
        ResourceApiService userApi = TokenNetworkApi.createService(ResourceApiService.class);
        return netWorkApi.request(userApi.getEvaluationDetail(JsonRequestBodies.toRequestBody(map)));
    }

}
