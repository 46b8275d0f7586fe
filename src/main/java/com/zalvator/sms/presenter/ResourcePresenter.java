/*
 * Loads live sessions, searched resources and course lists for CourseView. Each method subscribes
 * to a ResourceRemoteSource Observable bound to the view's lifecycle and lets the ResponseCallback
 * base handler run first. It then forwards the outcome to a per-request view method and adds the
 * Subscription to the container inherited from BasePresenter. The search and course-list handlers
 * copy their results into a fresh ArrayList, so the view gets an empty list rather than null; the
 * live list is forwarded as received.
 */
package com.zalvator.sms.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.bean.LiveBean;
import com.zalvator.sms.bean.PageBaseBean;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.contract.CourseView;
import com.zalvator.sms.remote.ResourceRemoteSource;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * @packageName: com.zalvator.sms.presenter
 * @className: ResourcePresenter
 */
public class ResourcePresenter extends BasePresenter<CourseView, ResourceRemoteSource> {

    /**
     * Default overload: asks for the first page with three entries, the same as calling
     * loadLiveList(tenantId, appId, 1, 3).
     */
    public void loadLiveList(String tenantId, String appId) {
        loadLiveList(tenantId, appId, 1, 3);
    }

    /**
     * pageNum and pageSize go to the remote source unchanged.
     */
    public void loadLiveList(String tenantId, String appId, int pageNum, int pageSize) {
        Subscription subscription = getModel()
                .getLiveList(tenantId, appId, pageNum, pageSize)
                .compose(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<List<LiveBean>>() {

                    @Override
                    public void onSuccess(List<LiveBean> result) {
                        super.onSuccess(result);
                        getProxyView().showLives(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showLiveError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * The search result is a page wrapper; only its content list reaches the view.
     */
    public void searchResources(SearchRequestBean bean) {
        Subscription subscription = getModel()
                .searchResources(bean)
                .compose(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<PageBaseBean<ResourceBean>>() {

                    @Override
                    public void onSuccess(PageBaseBean<ResourceBean> result) {
                        super.onSuccess(result);
                        ArrayList<ResourceBean> beans = new ArrayList<>();
                        // Three guards in order: a null page, a null content list or an empty
                        // content list all give showResources an empty list, while a page whose
                        // content holds 5 items gives a new list of those 5.
                        if (result != null && result.getContent() != null && !result.getContent().isEmpty()) {
                            beans.addAll(result.getContent());
                        }
                        getProxyView().showResources(beans);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showResourceError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * Paging is fixed inside the remote source (first page, three items), so this method has no
     * way to request further pages.
     */
    public void loadCourseList(String id, String resWarehouseId, String tenantId) {
        Subscription subscription = getModel()
                .getCourseList(id, resWarehouseId, tenantId)
                .compose(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<List<CourseBean>>() {

                    @Override
                    public void onSuccess(List<CourseBean> result) {
                        super.onSuccess(result);
                        // Same normalisation as searchResources: a null or empty result becomes an
                        // empty ArrayList.
                        ArrayList<CourseBean> beans = new ArrayList<>();
                        if (result != null && !result.isEmpty()) {
                            beans.addAll(result);
                        }
                        getProxyView().showCourses(beans);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showCourseError(e);
                    }
                });
        this.subscription.add(subscription);
    }
}
