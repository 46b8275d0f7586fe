/*
 * Backs the paper-answering screen with four actions: fetching the paper detail, uploading answer
 * images, checking the task end time and committing answers. The four methods are independent.
 * Each composes a model observable with LifecycleTransformer and subscribes a ResponseCallback
 * that runs the base handler first. It then routes the result or error to a dedicated view method
 * and adds the subscription to the inherited holder. Values the caller supplies, such as the image
 * index and the dismiss and finishPage flags, are captured by the callbacks and handed back
 * untouched, so the view can tie each response to the action that started it.
 */
package com.zalvator.sms.exercise.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.UploadResBean;
import com.zalvator.sms.exercise.bean.CommitResultBean;
import com.zalvator.sms.exercise.bean.ExerciseCommitBean;
import com.zalvator.sms.exercise.bean.PaperDetailBean;
import com.zalvator.sms.exercise.bean.TaskEndTimeBean;
import com.zalvator.sms.exercise.remote.ExerciseSubmitRemote;
import com.zalvator.sms.exercise.view.ExerciseSubmitView;
import com.zalvator.sms.util.LifecycleTransformer;

import java.io.File;

import rx.Subscription;

/**
 * <p> 描述：paper exercise presenter <p>
 */
public class PaperPresenter extends BasePresenter<ExerciseSubmitView, ExerciseSubmitRemote> {

    public void getPaperDetail(String paperId, String studentId, String taskId, String subject,
                                String type, String serialId) {
        Subscription subscription = getModel().fetchPaperDetail(paperId, studentId, taskId, subject, type, serialId)
                .compose(LifecycleTransformer.<PaperDetailBean>bind(getProxyView()))
                .subscribe(new ResponseCallback<PaperDetailBean>() {
                    @Override
                    public void onSuccess(PaperDetailBean papersData) {
                        super.onSuccess(papersData);
                        getProxyView().showPaperDetail(papersData);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * The file and index are final so the anonymous callback can capture them. The index is never
     * sent to the model; it only comes back with the upload result, so uploading an image with
     * index 2 yields onUploadSuccess(imgData, 2).
     */
    public void uploadImage(final File answerFile, final int index) {
        Subscription subscription = getModel().uploadFile(answerFile)
                .compose(LifecycleTransformer.<UploadResBean>bind(getProxyView()))
                .subscribe(new ResponseCallback<UploadResBean>() {
                    @Override
                    public void onSuccess(UploadResBean imgData) {
                        super.onSuccess(imgData);
                        getProxyView().onUploadSuccess(imgData, index);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onUploadError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * The dismiss flag is not used in the request itself; it is only passed through to
     * showTaskEndTime along with the result.
     */
    public void getTaskEndTime(String taskId, final boolean dismiss) {
        Subscription subscription = getModel().fetchTaskEndTime(taskId)
                .compose(LifecycleTransformer.<TaskEndTimeBean>bind(getProxyView()))
                .subscribe(new ResponseCallback<TaskEndTimeBean>() {
                    @Override
                    public void onSuccess(TaskEndTimeBean taskEndTimeData) {
                        super.onSuccess(taskEndTimeData);
                        getProxyView().showTaskEndTime(taskEndTimeData, dismiss);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // A failed end-time lookup reports through onPaperDetailError rather than
                        // a method of its own, so the view handles it the same way as that error.
                        getProxyView().onPaperDetailError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * The finishPage flag travels with the result to onCommitSuccess, while a failed commit goes
     * to onCommitError without it.
     */
    public void commitExercise(ExerciseCommitBean exerciseCommitBean, final boolean finishPage) {

        Subscription subscription = getModel().commitExercise(exerciseCommitBean)
                .compose(LifecycleTransformer.<CommitResultBean>bind(getProxyView()))
                .subscribe(new ResponseCallback<CommitResultBean>() {
                    @Override
                    public void onSuccess(CommitResultBean data) {
                        super.onSuccess(data);
                        getProxyView().onCommitSuccess(data, finishPage);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onCommitError(e);
                    }
                });
        this.subscription.add(subscription);
    }
}
