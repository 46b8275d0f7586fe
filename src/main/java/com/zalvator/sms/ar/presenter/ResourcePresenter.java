/*
 * Drives a resource search screen that works with three ResourceDataSource requests: a warehouse
 * label list, a tenant-level list and a paged resource search. Each method subscribes with the
 * view's lifecycle bound, routes the result to a matching view callback and stores the
 * Subscription in the inherited subscription field. Only searchResources reshapes its result
 * before the view sees it.
 */
package com.zalvator.sms.ar.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.ar.contract.EduAndMajorView;
import com.zalvator.sms.ar.data.ResourceDataSource;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.PageBaseBean;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.bean.SmsEduAndMajorBean;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class ResourcePresenter extends BasePresenter<EduAndMajorView, ResourceDataSource> {
    /**
     * The label list is passed as is to showEduAndMajorList. An error goes to the base callback
     * and then onEduAndMajorFailed.
     */
    public void loadEduAndMajor(String warehouseId) {
        Subscription subscription = getModel().getEduAndMajorList(warehouseId).compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<List<EduAndMajorBean>>() {
                    @Override
                    public void onSuccess(List<EduAndMajorBean> responseBean) {
                        super.onSuccess(responseBean);
                        getProxyView().showEduAndMajorList(responseBean);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onEduAndMajorFailed(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * Requests by tenant id; the bean goes to showSmsEduAndMajor, and failures are reported
     * through onEduResourceFailed.
     */
    public void loadSmsEduAndMajor(String tenantId) {
        Subscription subscription = getModel().getSmsEduAndMajor(tenantId).compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<SmsEduAndMajorBean>() {
                    @Override
                    public void onSuccess(SmsEduAndMajorBean responseBean) {
                        super.onSuccess(responseBean);
                        getProxyView().showSmsEduAndMajor(responseBean);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onEduResourceFailed(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * The request bean is passed through untouched, so paging and filters are whatever the caller
     * set in it.
     */
    public void searchResources(SearchRequestBean requestInfo) {
        Subscription subscription = getModel().searchResources(requestInfo).compose(LifecycleTransformer.bindLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<PageBaseBean<ResourceBean>>() {
                    @Override
                    public void onSuccess(PageBaseBean<ResourceBean> responseBean) {
                        super.onSuccess(responseBean);
                        // The view always gets a new non-null ArrayList: a null response, null
                        // content or empty content all give an empty list, and otherwise the
                        // page's content is copied in.
                        ArrayList<ResourceBean> data = new ArrayList<>();
                        if (responseBean != null && responseBean.getContent() != null
                                && !responseBean.getContent().isEmpty()) {
                            data.addAll(responseBean.getContent());
                        }
                        // Only the current page's items reach the view; no other PageBaseBean data
                        // is passed on.
                        getProxyView().showResourceList(data);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // A failed search leaves the view's list as it was and reports the
                        // ApiException through onResourceFailed.
                        getProxyView().onResourceFailed(e);
                    }
                });
        this.subscription.add(subscription);
    }
}
