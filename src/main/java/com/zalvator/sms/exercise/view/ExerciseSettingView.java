/*
 * Screen callbacks for exercise settings: stored settings, a selected count and messages. There
 * are separate error callbacks for the settings, load and submit paths.
 */
package com.zalvator.sms.exercise.view;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.db.entity.ExerciseSettingEntity;

public interface ExerciseSettingView extends MvpView {
    void showSetting(ExerciseSettingEntity data);

    void onSettingError(ApiException e);

    void onLoadError(ApiException error);

    void showSelectedCount(int count);

    void showMessage(String s);

    void onSubmitError(ApiException e);
}
