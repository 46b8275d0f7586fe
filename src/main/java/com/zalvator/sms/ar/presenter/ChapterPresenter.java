/*
 * Loads chapter info for one resource from ChapterDataSource and shows it on a BookChapterView.
 * The request is bound to the view's lifecycle and kept in the inherited subscription field.
 */
package com.zalvator.sms.ar.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.ar.contract.BookChapterView;
import com.zalvator.sms.ar.data.ChapterDataSource;
import com.zalvator.sms.bean.BookInfoChapterBaseBean;
import com.zalvator.sms.util.LifecycleTransformer;

import rx.Subscription;

public class ChapterPresenter extends BasePresenter<BookChapterView, ChapterDataSource> {
    /**
     * The chapter bean goes straight to showBookChapter. On failure, the base callback runs first,
     * then onBookChapterFailed receives the ApiException.
     */
    public void loadChapterInfo(String resourceId) {
        Subscription subscription = getModel().getChapterInfo(resourceId).compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<BookInfoChapterBaseBean>() {
                    @Override
                    public void onSuccess(BookInfoChapterBaseBean responseBean) {
                        super.onSuccess(responseBean);
                        getProxyView().showBookChapter(responseBean);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onBookChapterFailed(e);
                    }
                });
        // Added to the shared subscription field so it is kept with the presenter's other
        // requests.
        this.subscription.add(subscription);
    }
}
