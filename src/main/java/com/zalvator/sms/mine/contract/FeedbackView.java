/*
 * Feedback callbacks: show a progress animation while submitting, then either a result string or
 * an ApiException, plus a separate error for loading the feedback list.
 */
package com.zalvator.sms.mine.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;

public interface FeedbackView extends MvpView {
    /**
     * 显示提交中的进度动画
     */
    void showSubmitLoading();

    /**
     * 显示获取反馈列表失败
     *
     * @param exception
     */
    void showFeedbackLoadError(ApiException exception);

    /**
     * 显示提交反馈结果
     *
     * @param result
     */
    void showSubmitResult(String result);

    /**
     * 显示提交反馈错误
     *
     * @param exception
     */
    void showSubmitError(ApiException exception);
}
