/*
 * Drives the exercise-setting screen through three independent requests: loading stored settings
 * for a subject, saving settings through the model's createExercise call, and submitting a chapter
 * selection that returns a count. Each method composes the model observable with
 * LifecycleTransformer and subscribes a ResponseCallback. That callback invokes the base handler
 * and then a view method, and the subscription is added to the inherited holder. Each request
 * reports failure to its own view error method, so the view can tell the three apart.
 */
package com.zalvator.sms.exercise.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.db.entity.ExerciseSettingEntity;
import com.zalvator.sms.exercise.remote.ExerciseSettingRepo;
import com.zalvator.sms.exercise.view.ExerciseSettingView;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.List;

import rx.Subscription;

/**
 * <p> 描述：generate exercise presenter<p>
 */
public class ExerciseSettingEntityPresenter extends BasePresenter<ExerciseSettingView, ExerciseSettingRepo> {

    public void loadExerciseSetting(String subject) {
        Subscription subscription = getModel().loadSettings(subject)
                .compose(LifecycleTransformer.<List<ExerciseSettingEntity>>bind(getProxyView()))
                .subscribe(new ResponseCallback<List<ExerciseSettingEntity>>() {
                    @Override
                    public void onSuccess(List<ExerciseSettingEntity> data) {
                        super.onSuccess(data);
                        // Only the first setting is shown, so for a list of three entries only
                        // entry 0 reaches the view. A null or empty list passes null, so
                        // showSetting must accept null.
                        getProxyView().showSetting((null == data || data.isEmpty()) ? null : (data.get(0)));
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onSettingError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    public void saveExerciseSetting(String smsToken, String userId, String level, ExerciseSettingEntity setting) {
        // Unlike the other requests, this one binds the lifecycle transformer to getView() rather
        // than the proxy view, and passes true as the second argument.
        Subscription subscription = getModel().createExercise(smsToken, userId, level, setting).compose(LifecycleTransformer.<String>bind(getView(), true)).
                subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getProxyView().showMessage(data);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onLoadError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    public void submitExercise(String subject, String selectedCount, String chapterIds,
                               String grade, List<String> selectFlag) {
        Subscription subscription = getModel().fetchSections(subject, selectedCount, chapterIds, grade, selectFlag)
                .compose(LifecycleTransformer.<String>bind(getProxyView(), true))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The response string must hold a decimal integer, so "12" becomes 12.
                        // Null or non-numeric text makes Integer.parseInt throw
                        // NumberFormatException inside the success callback.
                        getProxyView().showSelectedCount(Integer.parseInt(data));
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onSubmitError(e);
                    }
                });
        this.subscription.add(subscription);
    }
}
