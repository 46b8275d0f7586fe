/*
 * Callbacks through which a presenter delivers free-exercise record rows, or an ApiException, to
 * its screen.
 */
package com.zalvator.sms.exercise.view;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.exercise.bean.FreeExerciseRecordBean;

import java.util.List;

public interface FreeRecordView extends MvpView {
    void showFreeRecords(List<FreeExerciseRecordBean.Record> data);

    void onError(ApiException error);
}
