/*
 * Loads the organ, education-stage and major choices a user picks from, and saves the pick. Each
 * method fetches through OrganRepository, composes with LifecycleTransformer.bind on the proxy
 * view, and after ResponseCallback's base handling routes success or the ApiException to a
 * matching OrganView method. All requests share the inherited subscription field. getOrgans and
 * getEduAndMajors clear that field before subscribing, so calling either one also affects requests
 * the other methods registered. getLabelDetail, getOrganAndMajor and saveSelection only add to the
 * field.
 */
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

import rx.Subscription;

public class OrganPresenter extends BasePresenter<OrganView, OrganRepository> {
    /**
     * labelCode is sent as the only element of the resWarehouseLabelConfigId list, and level is
     * never sent. Both values are captured by the callbacks and handed back to the view, which is
     * how the view learns which lookup each result or error belongs to.
     */
    public void getLabelDetail(String warehouseId, String labelCode, int level) {
        Subscription subscription = getModel().requestLabels(warehouseId, labelCode)
                .compose(LifecycleTransformer.bind(getProxyView())).subscribe(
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
        this.subscription.add(subscription);
    }

    public void getOrganAndMajor() {
        Subscription subscription = getModel().requestOrganMajor()
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<SelectOrganAndMajorBean>() {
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
        this.subscription.add(subscription);
    }

    /**
     * The arguments are forwarded in this order to requestSave, where type becomes isConfig. On
     * success they are reshuffled into showSaveResult's order: orgId, orgName, edu, eduName,
     * major, majorName, the server reply, then type. A swapped argument here mislabels what the
     * view shows.
     */
    public void saveSelection(String userId, int type, String orgId, String edu, String major, String orgName, String eduName, String majorName) {
        Subscription subscription = getModel().requestSave(userId, type, orgId, edu, major, orgName, eduName, majorName)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getProxyView().showSaveResult(orgId, orgName, edu, eduName, major, majorName, result, type);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // On failure only the exception reaches the view; the submitted values are
                        // not echoed back.
                        getProxyView().showSaveError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    public void getOrgans(String organId) {
        // This runs before the new request is registered, so it clears registrations from every
        // method of this presenter, including a pending save or label lookup, and not just earlier
        // organ lookups.
        this.subscription.clear();
        Subscription subscription = getModel().requestOrgans(organId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<List<OrganBean>>() {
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
        this.subscription.add(subscription);
    }

    /**
     * level is not sent to the server; it only comes back with the result through showEduMajors
     * and is not passed to showEduMajorError.
     */
    public void getEduAndMajors(String warehouseId, int level) {
        // As in getOrgans, this clears the whole shared field, so a getEduAndMajors call made
        // right after getOrgans also affects that organ request.
        this.subscription.clear();
        Subscription subscription = getModel().requestEduMajors(warehouseId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<List<EduAndMajorBean>>() {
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
        this.subscription.add(subscription);
    }
}
