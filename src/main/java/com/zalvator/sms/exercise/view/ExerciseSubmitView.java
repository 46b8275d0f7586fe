/*
 * Screen callbacks for taking an exercise: paper detail, and upload results tagged with the
 * question id they belong to. Commit results carry an isSubmit flag, and the task end time carries
 * an isAutoSubmit flag. Paper, upload and commit each have their own error callback, plus a
 * general one.
 */
package com.zalvator.sms.exercise.view;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.UploadResBean;
import com.zalvator.sms.exercise.bean.CommitResultBean;
import com.zalvator.sms.exercise.bean.PaperDetailBean;
import com.zalvator.sms.exercise.bean.TaskEndTimeBean;

public interface ExerciseSubmitView extends MvpView {
    void showPaperDetail(PaperDetailBean data);

    void onPaperDetailError(ApiException e);

    void onUploadSuccess(UploadResBean resBean, int questionId);

    void onUploadError(ApiException e);

    void onCommitError(ApiException e);

    void onCommitSuccess(CommitResultBean resultBean,boolean isSubmit);

    void onError(ApiException error);

    void showTaskEndTime(TaskEndTimeBean taskEndTimeBean, boolean isAutoSubmit);
}
