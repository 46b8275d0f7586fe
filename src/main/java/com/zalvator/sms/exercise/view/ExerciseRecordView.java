/*
 * Callbacks through which a presenter hands a loaded exercise record, or an ApiException, to its
 * screen.
 */
package com.zalvator.sms.exercise.view;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.exercise.bean.ExerciseRecordBean;

public interface ExerciseRecordView extends MvpView {
    void showExerciseRecord(ExerciseRecordBean data);

    void onError(ApiException error);
}
