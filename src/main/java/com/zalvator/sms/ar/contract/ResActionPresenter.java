/*
 * Model contract asking the course status for a tenant, user, resource and warehouse, returned as
 * a String Observable.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpModel;

import rx.Observable;

public interface ResActionPresenter extends MvpModel {

    Observable<String> getCourseStatus(String tenantId, String userId, String resourceId, String warehouseId);
}
