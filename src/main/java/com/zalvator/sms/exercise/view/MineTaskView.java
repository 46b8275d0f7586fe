/*
 * Callbacks implemented by MineTaskFragment: a list of task groups to display, or an ApiException.
 */
package com.zalvator.sms.exercise.view;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.exercise.bean.MineTaskBean;

import java.util.List;

public interface MineTaskView extends MvpView {
    void showMineTasks(List<MineTaskBean> data);

    void onError(ApiException error);
}
