/*
 * Model contract with three RxJava queries for a book detail screen: resource status for a user,
 * tenant and warehouse; sections of a resource in a warehouse; and chapter info by resource id.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpModel;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.BookInfoChapterBaseBean;
import com.zalvator.sms.bean.ResStatusBean;

import java.util.List;

import rx.Observable;

public interface BookDetailPresenter extends MvpModel {

    Observable<ResStatusBean> getResStatus(String userId, String resourceId, String tenantId, String warehouseId);
    Observable<List<BookDetailSectionBean>> getBookSections(String resourceId, String warehouseId);
    Observable<BookInfoChapterBaseBean> getChapterInfo(String resourceId);
}
