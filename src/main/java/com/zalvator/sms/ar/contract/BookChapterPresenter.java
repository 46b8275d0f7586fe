/*
 * Model contract fetching a resource's chapter info as an RxJava Observable keyed by resource id.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpModel;
import com.zalvator.sms.bean.BookInfoChapterBaseBean;

import rx.Observable;

public interface BookChapterPresenter extends MvpModel {

    Observable<BookInfoChapterBaseBean> getChapterInfo(String resourceId);
}
