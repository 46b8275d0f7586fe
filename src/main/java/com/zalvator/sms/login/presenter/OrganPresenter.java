package com.zalvator.sms.login.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.LabelDetailBean;
import com.zalvator.sms.bean.OrganBean;
import com.zalvator.sms.bean.SelectOrganAndMajorBean;
import com.zalvator.sms.login.contract.OrganView;
import com.zalvator.sms.login.repository.OrganRepository;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.List;

import l.j_2;

public class OrganPresenter extends BasePresenter<OrganView, OrganRepository> {
    public void fetchLabels(String warehouseId, String labelCode, int level) {
        j_2 subscription = getModel().requestLabels(warehouseId, labelCode)
                .a(LifecycleTransformer.bind(getProxyView())).a(
                        new ResponseCallback<List<LabelDetailBean>>() {
                            @Override
                            public void onSuccess(List<LabelDetailBean> result) {
                                super.onSuccess(result);
                                getProxyView().showLabels(level, labelCode, result);
                            }

                            @Override
                            public void onFailure(ApiException e) {
                                super.onFailure(e);
                                getProxyView().showLabelError(level, labelCode, e);
                            }
                        });
        this.subscription.a(subscription);
    }

    public void fetchOrganMajor() {
        j_2 subscription = getModel().requestOrganMajor()
                .a(LifecycleTransformer.bind(getProxyView()))
                .a(new ResponseCallback<SelectOrganAndMajorBean>() {
                    @Override
                    public void onSuccess(SelectOrganAndMajorBean result) {
                        super.onSuccess(result);
                        getProxyView().showOrganMajor(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showOrganMajorError(e);
                    }
                });
        this.subscription.a(subscription);
    }

    public void saveOrganMajor(String userId, int type, String orgId, String edu, String major, String orgName, String eduName, String majorName) {
        j_2 subscription = getModel().requestSave(userId, type, orgId, edu, major, orgName, eduName, majorName)
                .a(LifecycleTransformer.bind(getProxyView()))
                .a(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getProxyView().showSaveResult(orgId, orgName, edu, eduName, major, majorName, result, type);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showSaveError(e);
                    }
                });
        this.subscription.a(subscription);
    }

    public void fetchOrgans(String organId) {
        this.subscription.a();
        j_2 subscription = getModel().requestOrgans(organId)
                .a(LifecycleTransformer.bind(getProxyView()))
                .a(new ResponseCallback<List<OrganBean>>() {
                    @Override
                    public void onSuccess(List<OrganBean> result) {
                        super.onSuccess(result);
                        getProxyView().showOrgans(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showOrganError(e);
                    }
                });
        this.subscription.a(subscription);
    }

    public void fetchEduMajors(String warehouseId, int level) {
        this.subscription.a();
        j_2 subscription = getModel().requestEduMajors(warehouseId)
                .a(LifecycleTransformer.bind(getProxyView()))
                .a(new ResponseCallback<List<EduAndMajorBean>>() {
                    @Override
                    public void onSuccess(List<EduAndMajorBean> result) {
                        super.onSuccess(result);
                        getProxyView().showEduMajors(result, level);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showEduMajorError(e);
                    }
                });
        this.subscription.a(subscription);
    }
}
