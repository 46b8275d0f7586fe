/*
 * Model contract for resource status by user, resource, tenant and warehouse ids, and for a
 * resource's section list within a warehouse.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpModel;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.ResStatusBean;

import java.util.List;

import rx.Observable;

public interface BookStatusPresenter extends MvpModel {

    Observable<ResStatusBean> getResStatus(String userId, String resourceId, String tenantId, String resourceWarehouseId);
    Observable<List<BookDetailSectionBean>> getBookSections(String resourceId, String resWarehouseId);
}
