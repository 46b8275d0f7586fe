/*
 * Loads three things for the course list screen and sends each result or ApiException to a
 * matching LearnCourseView callback. These are the tenant's resource library information, one
 * library's stages and majors, and the courses matching a search. The first two come from the
 * ResourceDataSource model held by BasePresenter. Course search goes through a LearnRemoteSource
 * this presenter creates itself. Each request is bound to the view lifecycle with
 * LifecycleTransformer, and its Subscription is added to the shared subscription container.
 * According to the view's documentation, the tenant information carries the library id that
 * getEduAndMajor takes.
 */
package com.zalvator.sms.learn.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.ar.data.ResourceDataSource;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.LearnCourseBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.bean.SmsEduAndMajorBean;
import com.zalvator.sms.learn.view.LearnCourseView;
import com.zalvator.sms.remote.LearnRemoteSource;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 课程列表：资源库学段专业筛选和课程查询
 */
public class LearnCoursePresenter extends BasePresenter<LearnCourseView, ResourceDataSource> {
    /**
     * Used only by getCourseList, since the presenter's model slot is typed as ResourceDataSource.
     */
    private final LearnRemoteSource learnRemoteSource = new LearnRemoteSource();

    /**
     * 查询租户的资源库信息（学段和专业）
     *
     * @param tenantId 租户ID
     */
    public void getSmsEduAndMajor(String tenantId) {
        // The response gives the view the library information, including the id it later passes to
        // getEduAndMajor.
        Subscription subscription = getModel().getSmsEduAndMajor(tenantId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<SmsEduAndMajorBean>() {
                    @Override
                    public void onSuccess(SmsEduAndMajorBean data) {
                        super.onSuccess(data);
                        getProxyView().onEduMajorResponse(data);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onSmsEduMajorError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * 查询资源库的学段和专业
     *
     * @param warehouseId 资源库ID
     */
    public void getEduAndMajor(String warehouseId) {
        // The list is forwarded exactly as received, so a null body reaches onEduMajorLoaded as
        // null, unlike in getCourseList.
        Subscription subscription = getModel().getEduAndMajorList(warehouseId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<List<EduAndMajorBean>>() {
                    @Override
                    public void onSuccess(List<EduAndMajorBean> data) {
                        super.onSuccess(data);
                        getProxyView().onEduMajorLoaded(data);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onEduError(e);
                    }
                });
        // Tracked in the shared container like the other two requests.
        this.subscription.add(subscription);
    }

    /**
     * 查询课程列表
     *
     * @param searchRequest 查询条件
     */
    public void getCourseList(SearchRequestBean searchRequest) {
        // Course search goes through learnRemoteSource instead of getModel().
        Subscription subscription = learnRemoteSource.getLearnCourses(searchRequest)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<List<LearnCourseBean>>() {
                    @Override
                    public void onSuccess(List<LearnCourseBean> data) {
                        super.onSuccess(data);
                        // A null body is replaced by an empty list, so the view can always iterate
                        // the result, even when nothing matched.
                        getProxyView().onCoursesLoaded(data == null ? new ArrayList<>() : data);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().onCoursesError(e);
                    }
                });
        // Released along with the presenter's other subscriptions.
        this.subscription.add(subscription);
    }
}
