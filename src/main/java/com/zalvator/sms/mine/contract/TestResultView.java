/*
 * Test result callbacks: report a test ApiException and hide the progress animation.
 */
package com.zalvator.sms.mine.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;

public interface TestResultView extends MvpView {

    /**
     * 显示测试错误信息
     *
     * @param exception
     */
    void showTestError(ApiException exception);

    /**
     * 隐藏进度动画
     */
    void hideTestLoading();
}
