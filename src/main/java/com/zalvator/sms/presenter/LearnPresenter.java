/*
 * Feeds the learning screen with a header summary, the user's own course list and searched
 * learning courses, and performs two edits on own courses. Every method builds an Observable
 * through LearnRemoteSource, binds it to LearnView's lifecycle, runs the ResponseCallback base
 * handler before its view call, and adds the Subscription to the inherited container. Each request
 * reports to its own pair of view methods, so no two requests share a success or error callback.
 * The two edit methods carry a list position that is never sent to the server and only goes back
 * to the view on success.
 */
package com.zalvator.sms.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.LearnCourseBean;
import com.zalvator.sms.bean.LearnHeadBean;
import com.zalvator.sms.bean.LearnSelfBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.contract.LearnView;
import com.zalvator.sms.remote.LearnRemoteSource;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.List;

import rx.Subscription;

/**
 * @packageName: com.zalvator.sms.presenter
 * @className: LearnPresenter
 * @description: 学习列表
 */
public class LearnPresenter extends BasePresenter<LearnView, LearnRemoteSource> {

    /**
     * Argument order matches the model's getLearnHead(tenantId, appid), so no reordering happens
     * here.
     */
    public void loadLearnHead(String tenantId, String appId) {
        Subscription subscription = getModel()
                .getLearnHead(tenantId, appId)
                .compose(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<LearnHeadBean>() {

                    @Override
                    public void onSuccess(LearnHeadBean result) {
                        super.onSuccess(result);
                        getProxyView().showLearnHead(result);
                    }


                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showHeadError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * All six arguments go to the model in the same order; learnStatus ends up under the
     * learnStutas key in the remote source.
     */
    public void loadLearnSelfList(String appid, String tenantId, String resWarehouseId, int pageNum, int pageSize, int learnStatus) {
        Subscription subscription = getModel()
                .getLearnSelfList(appid, tenantId, resWarehouseId, pageNum, pageSize, learnStatus)
                .compose(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<List<LearnSelfBean>>() {

                    @Override
                    public void onSuccess(List<LearnSelfBean> result) {
                        super.onSuccess(result);
                        // No null-to-empty conversion happens here, unlike the bookshelf and
                        // resource presenters, so the view gets exactly what the callback
                        // delivered.
                        getProxyView().showSelfCourses(result);
                    }


                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showSelfError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * The SearchRequestBean is passed through to the model untouched.
     */
    public void loadLearnCourses(SearchRequestBean bean) {
        Subscription subscription = getModel()
                .getLearnCourses(bean)
                .compose(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .subscribe(new ResponseCallback<List<LearnCourseBean>>() {
                    @Override
                    public void onSuccess(List<LearnCourseBean> result) {
                        super.onSuccess(result);
                        getProxyView().showLearnCourses(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showLearnError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * Calls querySelfCourse on the model with (tenantId, appId, selfCourseId), reordering this
     * method's (appId, tenantId) parameters.
     */
    public void deleteSelfCourse(int position, String appId, String tenantId, String selfCourseId) {
        Subscription subscription = getModel()
                .querySelfCourse(tenantId, appId, selfCourseId)
                .compose(LifecycleTransformer.bindToLifecycle(getProxyView(), true))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // position is not part of the request; it is handed back to the view only
                        // when the call succeeds.
                        getProxyView().showSelfCount(position);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showDeleteError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * Forwards to updateSelfCourse as (tenantId, appId, selfCourseId, id), again reordering appId
     * and tenantId for the model.
     */
    public void modifySelfCourse(int position, String appId, String tenantId, String selfCourseId, String id) {
        Subscription subscription = getModel()
                .updateSelfCourse(tenantId, appId, selfCourseId, id)
                .compose(LifecycleTransformer.bindToLifecycle(getProxyView(), true))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Success goes to showLearnCount with the caller's position, a different
                        // view method from the showSelfCount used by deleteSelfCourse.
                        getProxyView().showLearnCount(position);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showModifyError(e);
                    }
                });
        this.subscription.add(subscription);
    }
}
