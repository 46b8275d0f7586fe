/*
 * Callbacks for a book detail screen: the book header or its load error, then the evaluation list,
 * a separate signal for having no evaluations, and two distinct evaluation error callbacks. Header
 * and evaluation results arrive through separate methods, so either can fail without the other.
 */
package com.zalvator.sms.mine.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.BookInfoEvaluationBean;
import com.zalvator.sms.bean.BookInfoHeadBean;

import java.util.List;

public interface BookInfoView extends MvpView {
    /**
     * 显示书籍信息
     *
     * @param infoHead
     */
    void showBookInfoHead(BookInfoHeadBean infoHead);

    /**
     * 显示书籍加载错误
     *
     * @param exception
     */
    void showHeadError(ApiException exception);

    /**
     * 显示评论列表
     *
     * @param infoEvaluations
     */
    void showEvaluations(List<BookInfoEvaluationBean> infoEvaluations);

    /**
     * 显示无评论
     */
    void showNoEvaluations();

    /**
     * 显示评论错误信息
     *
     * @param exception
     */
    void showEvaluationError(ApiException exception);

    /**
     * 显示评论删除或添加错误
     *
     * @param exception
     */
    void showEvaluationsLoadError(ApiException exception);
}
