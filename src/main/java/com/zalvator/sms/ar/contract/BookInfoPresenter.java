/*
 * Model contract for a book info screen: evaluations paged by pageNum and pageSize, the header
 * data, and two calls that return raw String bodies for a user's evaluation detail and for a
 * course status.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpModel;
import com.zalvator.sms.bean.BookInfoEvaluationBean;
import com.zalvator.sms.bean.BookInfoHeadBean;
import com.zalvator.sms.bean.PageBaseBean;

import rx.Observable;

public interface BookInfoPresenter extends MvpModel {

    Observable<PageBaseBean<BookInfoEvaluationBean>> getEvaluations(String basicId, String resWarehouseId, int pageNum, int pageSize);
    Observable<BookInfoHeadBean> getBookInfoHead(String courseId, String resourceId, String tenantId, String resWarehouseId);
    Observable<String> getEvaluationDetail(String basicId, String userId, String resWarehouseId);
    Observable<String> getCourseStatus(String appId, String tenantId, String resId, String warehouseId);
}
