package com.zalvator.sms.mine.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;

/**
 * Screen contract for course content: showError covers loading errors, showFailure covers request
 * errors.
 */
public interface CourseContentView extends MvpView {

    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 显示加载错误信息
     *
     * @param exception 异常信息
     */
    void showError(ApiException exception);

    /**
     * 显示请求错误信息
     *
     * @param exception 异常信息
     */
    void showFailure(ApiException exception);


    /**
     * 隐藏加载动画
     */
    void hideLoading();

}
