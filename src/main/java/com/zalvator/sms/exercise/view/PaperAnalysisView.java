/*
 * Callbacks through which a presenter delivers a paper analysis, or an ApiException, to its
 * screen.
 */
package com.zalvator.sms.exercise.view;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.exercise.bean.PaperAnalysisBean;

public interface PaperAnalysisView extends MvpView {
    void showPaperAnalysis(PaperAnalysisBean data);

    void onError(ApiException error);
}
