/*
 * Loads one exercise-record result, filtered by keyword, grade, subject, edition, chapter and
 * section, and hands it to the view. The model's observable is composed with LifecycleTransformer
 * bound to the proxy view. It is then subscribed with a ResponseCallback whose success and failure
 * branches each call the base handler before updating the view. The subscription is added to the
 * presenter's inherited subscription holder.
 */
package com.zalvator.sms.exercise.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.exercise.bean.ExerciseRecordBean;
import com.zalvator.sms.exercise.remote.ExerciseRecordRemote;
import com.zalvator.sms.exercise.view.ExerciseRecordView;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

/**
 * <p> 描述：exercise record presenter</p>
 */
public class ExerciseRecordPresenter extends BasePresenter<ExerciseRecordView, ExerciseRecordRemote> {

    public void loadExerciseRecord(String keyWord, String grade, String subject,
                                   String editionId, String chapterId, String sectionId) {
        Subscription subscription = getModel().fetchExerciseRecord(keyWord, grade, subject, editionId, chapterId, sectionId)
                .compose(LifecycleTransformer.<ExerciseRecordBean>bind(getProxyView()))
                .subscribe(new ResponseCallback<ExerciseRecordBean>() {
                    @Override
                    public void onSuccess(ExerciseRecordBean data) {
                        super.onSuccess(data);
                        // The bean is passed to showExerciseRecord as received, with no null
                        // check.
                        getProxyView().showExerciseRecord(data);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onError(e);
                    }
                });
        this.subscription.add(subscription);
    }

}
