/*
 * Callbacks through which a presenter delivers search result entries, or an ApiException, to its
 * screen.
 */
package com.zalvator.sms.exercise.view;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;

import java.util.List;

public interface ExerciseSearchView extends MvpView {
    void showSearchResults(List<ExerciseSettingSelectBean> items);

    void onError(ApiException e);
}
