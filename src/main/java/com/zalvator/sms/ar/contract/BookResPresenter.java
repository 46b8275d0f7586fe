/*
 * Model contract loading a resource's BookResBean list, filtered by course, resource, tenant and
 * warehouse ids, as one Observable.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpModel;
import com.zalvator.sms.bean.BookResBean;

import java.util.List;

import rx.Observable;

public interface BookResPresenter extends MvpModel {
    Observable<List<BookResBean>> getBookResList(String courseId, String resourceId, String tenantId, String warehouseId);
}
