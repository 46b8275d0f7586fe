/*
 * View contract that receives the loaded bookshelf and tag lists, and reports failures through two
 * separate callbacks that each carry the ApiException.
 */
package com.zalvator.sms.contract;

import com.zalvator.sms.bean.BookshelfBean;
import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;

import java.util.List;

public interface BookshelfView extends MvpView {

    void showBookshelf(List<BookshelfBean> bookshelfList);

    void showTags(List<String> tagList);
    void showBookshelfError(ApiException apiException);

    void showBookshelfLoadError(ApiException apiException);
}
