/*
 * View callbacks for the chapter request: one receives the loaded chapter data, the other the
 * ApiException when loading fails.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.BookInfoChapterBaseBean;

public interface BookChapterView extends MvpView {

    void showBookChapter(BookInfoChapterBaseBean base);

    void onBookChapterFailed(ApiException exp);
}
