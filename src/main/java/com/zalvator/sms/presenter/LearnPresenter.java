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

import l.j_2;

/**
 * @packageName: com.zalvator.sms.presenter
 * @className: LearnPresenter
 * @description: 学习列表
 */
public class LearnPresenter extends BasePresenter<LearnView, LearnRemoteSource> {

    public void loadLearnHead(String tenantId, String appId) {
        j_2 subscription = getModel()
                .getLearnHead(tenantId, appId)
                .a(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .a(new ResponseCallback<LearnHeadBean>() {

                    @Override
                    public void onSuccess(LearnHeadBean result) {
                        super.onSuccess(result);
                        getProxyView().showLearnHead(result);
                    }


                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showLearnError(e);
                    }
                });
        this.subscription.a(subscription);
    }

    public void loadLearnSelfList(String appid, String tenantId, String resWarehouseId, int pageNum, int pageSize, int learnStatus) {
        j_2 subscription = getModel()
                .getLearnSelfList(appid, tenantId, resWarehouseId, pageNum, pageSize, learnStatus)
                .a(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .a(new ResponseCallback<List<LearnSelfBean>>() {

                    @Override
                    public void onSuccess(List<LearnSelfBean> result) {
                        super.onSuccess(result);
                        getProxyView().showSelfCourses(result);
                    }


                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showSelfError(e);
                    }
                });
        this.subscription.a(subscription);
    }

    public void loadLearnCourses(SearchRequestBean bean) {
        j_2 subscription = getModel()
                .getLearnCourses(bean)
                .a(LifecycleTransformer.bindToLifecycle(getProxyView()))
                .a(new ResponseCallback<List<LearnCourseBean>>() {
                    @Override
                    public void onSuccess(List<LearnCourseBean> result) {
                        super.onSuccess(result);
                        getProxyView().showLearnCourses(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showOrganError(e);
                    }
                });
        this.subscription.a(subscription);
    }

    public void deleteSelfCourse(int position, String appId, String tenantId, String selfCourseId) {
        j_2 subscription = getModel()
                .querySelfCourse(tenantId, appId, selfCourseId)
                .a(LifecycleTransformer.bindToLifecycle(getProxyView(), true))
                .a(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getProxyView().showSelfCount(position);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showHeadError(e);
                    }
                });
        this.subscription.a(subscription);
    }

    public void modifySelfCourse(int position, String appId, String tenantId, String selfCourseId, String id) {
        j_2 subscription = getModel()
                .updateSelfCourse(tenantId, appId, selfCourseId, id)
                .a(LifecycleTransformer.bindToLifecycle(getProxyView(), true))
                .a(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getProxyView().showLearnCount(position);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showMajorError(e);
                    }
                });
        this.subscription.a(subscription);
    }
}
