/*
 * View callbacks for the book info screen. They show the header and the evaluation list, reset or
 * reload the data, and report failures for the header, the evaluations and other requests
 * separately.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.BookInfoEvaluationBean;
import com.zalvator.sms.bean.BookInfoHeadBean;

import java.util.List;

public interface BookInfoView extends MvpView {
    void onBookInfoFailed(ApiException exp);

    void showBookInfoHead(BookInfoHeadBean head);

    void showBookInfoEvaluations(List<BookInfoEvaluationBean> bookInfoEvaluationList);

    void onBookInfoEvaluationFailed(ApiException exp);

    void clearBookInfo();

    void refreshBookInfo();

    void onBookInfoOtherFailed(ApiException exp);

    void onBookInfoHeadFailed(ApiException exp);
}
