package com.zalvator.sms.exercise.view;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;

import java.util.List;

public interface ExerciseChapterView extends MvpView {
    void onError(ApiException error);

    void showChapters(List<ExerciseSettingSelectBean> list);

    void showChapterCount(int count);

    void showSections(List<ExerciseSettingSelectBean> items);

    void onSectionError(ApiException e);
}
