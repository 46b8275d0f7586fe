/*
 * Model contract sending one evaluation with its text and integer score, returning the server
 * reply as a String Observable.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpModel;

import rx.Observable;

public interface EvaluatePresenter extends MvpModel {

    Observable<String> submitEvaluation(String resourceId, String content, int score, String userId, String createBy, String warehouseId);
}
