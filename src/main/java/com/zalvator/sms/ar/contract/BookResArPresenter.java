/*
 * Model contract returning, as one Observable, the AR resource entries for a resource in a given
 * warehouse.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpModel;
import com.zalvator.sms.bean.BookResARBean;

import java.util.List;

import rx.Observable;

public interface BookResArPresenter extends MvpModel {

    Observable<List<BookResARBean>> getBookResources(String resourceId, String warehouseId);
}
