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

import l.j_2;

/**
 * @packageName: com.zalvator.sms.presenter
 * @className: BookshelfPresenter
 * @description: 书架
 */
public class BookshelfPresenter extends BasePresenter<BookshelfView, BookshelfRemoteSource> {

    public void loadBookshelf(int page, int size, String appId, String tenantId, String resWarehouseId) {
        j_2 subscription = getModel()
                .fetchBookshelf(page, size, appId, tenantId, resWarehouseId)
                .a(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .a(new ResponseCallback<List<BookshelfBean>>() {
                    @Override
                    public void onSuccess(List<BookshelfBean> result) {
                        super.onSuccess(result);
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
        this.subscription.a(subscription);
    }

    public void loadCourseInfo(ArrayList<String> list, String appId, String tenantId) {
        j_2 subscription = getModel()
                .queryCourseInfo(list, appId, tenantId)
                .a(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .a(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getProxyView().showTags(list);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showBookshelfLoadError(e);
                    }
                });
        this.subscription.a(subscription);
    }
}
