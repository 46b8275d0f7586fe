package com.zalvator.sms.learn.view;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.LearnReportBean;

/**
 * 学习报告
 */
public interface LearnReportView extends MvpView {
    /**
     * 显示学习报告
     *
     * @param reportBean 学习报告
     */
    void showReport(LearnReportBean reportBean);

    /**
     * 显示学习报告加载错误
     *
     * @param exception 异常信息
     */
    void showError(ApiException exception);
}
