/*
 * View callbacks for status and section requests. Sections arrive through two show methods, each
 * with its own failure callback, and the resource status arrives through showBookStatus or fails
 * through onBookStatusFailed.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.ResStatusBean;

import java.util.List;

public interface BookStatusView extends MvpView {
    void onBookStatusSectionsFailed(ApiException exp);

    void showBookStatusSections(List<BookDetailSectionBean> booksSection);

    void onBookStatusSectionFailed(ApiException exp);

    void showBookStatusSectionList(List<BookDetailSectionBean> bookDetailSections);

    void showBookStatus(ResStatusBean resStatus);

    void onBookStatusFailed(ApiException exp);
}
