/*
 * Callbacks through which ChooseChapterPresenter delivers the chapter list, the merged selection
 * state and the question count. onError reports a failed chapter load, and onSubjectNumError a
 * failed count query.
 */
package com.zalvator.sms.exercise.view;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;

import java.util.List;

public interface ChooseChapterView extends MvpView {
    void onError(ApiException error);

    void onChaptersLoaded(List<ExerciseSettingSelectBean> list);

    void onSubjectNumLoaded(int count);

    void onChaptersMerged(List<ExerciseSettingSelectBean> items);

    void onSubjectNumError(ApiException e);
}
