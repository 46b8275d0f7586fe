/*
 * Loads bookshelf pages and course info for BookshelfView. Both methods call BookshelfRemoteSource
 * and bind the Observable to the view's lifecycle. They let the ResponseCallback base handlers run
 * first, then forward success or failure to separate view methods and store the Subscription in
 * the inherited container.
 */
package com.zalvator.sms.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.BookshelfBean;
import com.zalvator.sms.contract.BookshelfView;
import com.zalvator.sms.remote.BookshelfRemoteSource;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * @packageName: com.zalvator.sms.presenter
 * @className: BookshelfPresenter
 * @description: 书架
 */
public class BookshelfPresenter extends BasePresenter<BookshelfView, BookshelfRemoteSource> {

    public void loadBookshelf(int page, int size, String appId, String tenantId, String resWarehouseId) {
        Subscription subscription = getModel()
                .fetchBookshelf(page, size, appId, tenantId, resWarehouseId)
                .compose(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<List<BookshelfBean>>() {
                    @Override
                    public void onSuccess(List<BookshelfBean> result) {
                        super.onSuccess(result);
                        // Copies into a fresh ArrayList so the view always receives a non-null
                        // list: a null or empty result gives an empty list, and a result of 4
                        // items gives a new list holding those 4.
                        ArrayList<BookshelfBean> beans = new ArrayList<>();
                        if (result != null && !result.isEmpty()) {
                            beans.addAll(result);
                        }
                        getProxyView().showBookshelf(beans);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showBookshelfError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * Requests info for the given course ids; the remote source sends the whole list under the
     * courseId key.
     */
    public void loadCourseInfo(ArrayList<String> list, String appId, String tenantId) {
        Subscription subscription = getModel()
                .queryCourseInfo(list, appId, tenantId)
                .compose(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The server's string reply is discarded; the view gets back the same id
                        // list that was sent.
                        getProxyView().showTags(list);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // Failures here use showBookshelfLoadError, separate from the
                        // showBookshelfError used by loadBookshelf, so the view can tell the two
                        // requests apart.
                        getProxyView().showBookshelfLoadError(e);
                    }
                });
        this.subscription.add(subscription);
    }
}
