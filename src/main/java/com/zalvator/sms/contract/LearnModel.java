/*
 * Model contract for fetching app update info and uploading a learning-time record, with both
 * results returned as RxJava Observables.
 */
package com.zalvator.sms.contract;

import com.zalvator.baselibrary.mvp.MvpModel;
import com.zalvator.sms.bean.AppUpdateInfoBean;

import rx.Observable;

public interface LearnModel extends MvpModel {
    Observable<AppUpdateInfoBean> getAppUpdateInfo(String type, String version, String userId, String tenantId);
    Observable<String> uploadLearnRecord(long learnTimeNum, long recordId, String tenantId, String time);
}
