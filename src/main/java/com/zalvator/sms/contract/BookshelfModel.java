/*
 * Model contract for the bookshelf: one call loads a page of shelf entries for a warehouse, and
 * the other sends a list of strings and returns a raw string, both as RxJava Observables.
 */
package com.zalvator.sms.contract;

import com.zalvator.baselibrary.mvp.MvpModel;
import com.zalvator.sms.bean.BookshelfBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface BookshelfModel extends MvpModel {
    Observable<List<BookshelfBean>> fetchBookshelf(int page, int size, String appId, String tenantId, String resWarehouseId);
    Observable<String> queryCourseInfo(ArrayList<String> list, String appId, String tenantId);
}
