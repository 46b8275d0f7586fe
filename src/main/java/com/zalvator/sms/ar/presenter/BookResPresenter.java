/*
 * Loads a resource's AR resource list from BookResDataSource and hands the list or the error to
 * the BookResArView, binding the request to the view's lifecycle.
 */
package com.zalvator.sms.ar.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.ar.contract.BookResArView;
import com.zalvator.sms.ar.data.BookResDataSource;
import com.zalvator.sms.bean.BookResARBean;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.List;

import rx.Subscription;

public class BookResPresenter extends BasePresenter<BookResArView, BookResDataSource> {
    /**
     * The list goes unchanged to showBookResArList. On failure, the base callback runs before
     * onBookResArFailed.
     */
    public void loadBookResources(String resourceId, String warehouseId) {
        Subscription subscription = getModel().getBookResources(resourceId, warehouseId)
                .compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<List<BookResARBean>>() {
                    @Override
                    public void onSuccess(List<BookResARBean> responseBean) {
                        super.onSuccess(responseBean);
                        getProxyView().showBookResArList(responseBean);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onBookResArFailed(e);
                    }
                });
        // Added to the inherited subscription field so it is kept with the presenter's other work.
        this.subscription.add(subscription);
    }
}
