/*
 * View callbacks pairing each book detail request with a show method and an ApiException failure
 * method. showBookDetailSectionsMore takes a further list of sections beside the one given to
 * showBookDetailSections.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.BookInfoChapterBaseBean;
import com.zalvator.sms.bean.ResStatusBean;

import java.util.List;

public interface BookDetailView extends MvpView {
    /**
     * General failure callback, separate from the per-request failure methods below.
     */
    void onBookDetailFailed(ApiException exp);

    void showBookDetailSections(List<BookDetailSectionBean> booksSection);

    void showBookDetailSectionsMore(List<BookDetailSectionBean> booksSectionMore);

    void showBookDetailChapter(BookInfoChapterBaseBean base);

    void showResStatus(ResStatusBean resStatus);

    void onBookDetailSectionsFailed(ApiException exp);

    void onResStatusFailed(ApiException exp);

    void onBookDetailChapterFailed(ApiException exp);
}
