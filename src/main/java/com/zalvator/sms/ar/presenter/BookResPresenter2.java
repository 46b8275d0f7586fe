/*
 * Loads one list of book resources, filtered by course, user, section and resource type, and hands
 * it to BookResView. The request is bound to the view's lifecycle and stored in the inherited
 * subscription container, the same way the other presenters do it.
 */
package com.zalvator.sms.ar.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.ar.contract.BookResView;
import com.zalvator.sms.ar.data.BookResListDataSource;
import com.zalvator.sms.bean.BookResBean;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.List;

public class BookResPresenter2 extends BasePresenter<BookResView, BookResListDataSource> {

    /**
     * Arguments go to getBookResList in the same order they arrive. A success passes the list
     * through unchanged to showBookResList, and a failure passes the ApiException to
     * onBookResFailed.
     */
    public void loadBookResources(String courseId, String userId, String sectionId,String resType){
        rx.Subscription d = getModel().getBookResList(courseId, userId, sectionId,resType)
                .compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<List<BookResBean>>() {
                    @Override
                    public void onSuccess(List<BookResBean> bookResBeans) {
                        super.onSuccess(bookResBeans);
                        getProxyView().showBookResList(bookResBeans);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        getProxyView().onBookResFailed(exception);
                    }
                });
        // Tracked so the base presenter can unsubscribe it together with the others.
        subscription.add(d);
    }

}
