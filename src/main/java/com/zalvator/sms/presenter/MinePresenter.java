/*
 * Backs the profile screen: each public method starts one request on the UserRemoteSource model,
 * binds it to the view's lifecycle through LifecycleTransformer, and sends the success or failure
 * to one specific UserInfoView callback. Every resulting Subscription is added to the inherited
 * subscription collection, so all requests live in the same container as the presenter's other
 * work. Some methods take widgets or a dialog that they never touch themselves. These are passed
 * back unchanged with the result, so the view knows which dropdown or dialog the asynchronous
 * answer belongs to.
 */
package com.zalvator.sms.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.LabelDetailBean;
import com.zalvator.sms.bean.OrganBean;
import com.zalvator.sms.bean.SelectOrganAndMajorBean;
import com.zalvator.sms.bean.UserInfoBean;
import com.zalvator.sms.contract.UserInfoView;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.remote.UserRemoteSource;
import com.zalvator.sms.util.LifecycleTransformer;

import java.io.File;
import java.util.List;

import rx.Subscription;

/**
 * @packageName: com.zalvator.sms.presenter
 * @className: MinePresenter
 * @description: 我的：个人信息、头像、学校学段专业
 */
public class MinePresenter extends BasePresenter<UserInfoView, UserRemoteSource> {

    /**
     * 加载当前登录用户的个人信息
     */
    public void loadUserInfo() {
        // The tenant id starts empty and is only replaced when a LoginBean is cached and has data.
        // Otherwise the request still goes out, with an empty tenant id.
        String tenantId = "";
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            tenantId = loginBean.getData().getTenantId();
        }
        // compose runs before subscribe so the lifecycle binding wraps the whole request chain.
        Subscription subscription = getModel()
                .getUserInfo(tenantId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean result) {
                        // super runs first so the base ResponseCallback handling always comes
                        // before the view update, in every callback of this class.
                        super.onSuccess(result);
                        getProxyView().showUserInfo(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // Failures of this initial load go to showUserError, while the same
                        // request made through loadTenantData reports to showUpdateError.
                        getProxyView().showUserError(e);
                    }
                });
        // Kept in the presenter's shared subscription collection rather than in a local variable
        // only.
        this.subscription.add(subscription);
    }

    /**
     * 加载指定学校（租户）下的个人信息
     *
     * @param tenantId 租户ID
     */
    public void loadTenantData(String tenantId) {
        // Same request as loadUserInfo, but with the caller's tenant id instead of the cached
        // login's. Success ends in the same showUserInfo callback.
        Subscription subscription = getModel()
                .getUserInfo(tenantId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean result) {
                        super.onSuccess(result);
                        getProxyView().showUserInfo(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showUpdateError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * 上传头像文件，再更新用户头像
     *
     * @param userId   用户ID
     * @param tenantId 租户ID
     * @param file     头像文件
     */
    public void uploadAvatar(String userId, String tenantId, File file) {
        // Two chained requests. flatMap waits for the upload result, then calls updateUserPhoto
        // with the uploaded URL. The inner map drops the update response and emits that same URL,
        // so the callback receives a String. If the upload fails, updateUserPhoto is never called
        // and the error reaches onFailure directly.
        Subscription subscription = getModel()
                .uploadFile(file)
                .flatMap(resBean -> getModel().updateUserPhoto(userId, tenantId, resBean.getUrl())
                        .map(result -> resBean.getUrl()))
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String url) {
                        super.onSuccess(url);
                        // The view gets the uploaded URL, not the photo-update response.
                        getProxyView().showUserMessage(url);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showUserError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * 查询已选的学校、学段和专业
     */
    public void loadSelectedOrganAndMajor() {
        // Takes no arguments; the model decides whose selection is read.
        Subscription subscription = getModel()
                .getSelectOrganAndMajor()
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<SelectOrganAndMajorBean>() {
                    @Override
                    public void onSuccess(SelectOrganAndMajorBean result) {
                        super.onSuccess(result);
                        getProxyView().showSelectedOrganMajor(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showMajorLoadError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * 查询可选的学校
     *
     * @param userId    用户ID
     * @param inputView 学校输入框
     * @param arrow     下拉箭头
     */
    public void loadOrgans(String userId, TextView inputView, ImageView arrow) {
        // inputView and arrow are not used here. They ride along to showOrgans so the view fills
        // the dropdown that asked.
        Subscription subscription = getModel()
                .getOrganList(userId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<List<OrganBean>>() {
                    @Override
                    public void onSuccess(List<OrganBean> result) {
                        super.onSuccess(result);
                        getProxyView().showOrgans(result, inputView, arrow);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showOrganLoadError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * 查询资源库的学段和专业
     *
     * @param warehouseId 资源库ID
     * @param inputView   学段或专业输入框
     * @param arrow       下拉箭头
     * @param type        0 学段，1 专业
     */
    public void loadEduAndMajors(String warehouseId, TextView inputView, ImageView arrow, int type) {
        // type is forwarded as given (0 education stage, 1 major per the doc above).
        // loadLabelDetail numbers the same two kinds as 1 and 2.
        Subscription subscription = getModel()
                .getEduAndMajorList(warehouseId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<List<EduAndMajorBean>>() {
                    @Override
                    public void onSuccess(List<EduAndMajorBean> result) {
                        super.onSuccess(result);
                        getProxyView().showEduAndMajors(result, inputView, arrow, type);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showEduError(e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * 查询标签名称
     *
     * @param warehouseId   资源库ID
     * @param labelConfigId 标签配置ID
     * @param type          1 学段，2 专业
     */
    public void loadLabelDetail(String warehouseId, String labelConfigId, int type) {
        // type and labelConfigId are echoed to both callbacks, so the view can tell which of
        // several parallel label queries answered. Failures are reported through
        // showOrganSaveError.
        Subscription subscription = getModel()
                .getLabelDetails(warehouseId, labelConfigId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<List<LabelDetailBean>>() {
                    @Override
                    public void onSuccess(List<LabelDetailBean> result) {
                        super.onSuccess(result);
                        getProxyView().showLabelDetails(type, labelConfigId, result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showOrganSaveError(type, labelConfigId, e);
                    }
                });
        this.subscription.add(subscription);
    }

    /**
     * 保存所选的学校、学段和专业
     */
    public void saveOrganAndMajor(ADialogs dialog, String userId, String ucTenantId, String educationStage, String majorClassId,
                                  String tenantName, String eduLabelName, String majorLabelName) {
        // Sends the chosen ids and their display names in one save. The String returned on success
        // is treated as the warehouse id, and showProfileDialog receives it together with the
        // dialog and all the saved values.
        Subscription subscription = getModel()
                .saveEducationInfo(userId, ucTenantId, educationStage, majorClassId, tenantName, eduLabelName, majorLabelName)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String warehouseId) {
                        super.onSuccess(warehouseId);
                        getProxyView().showProfileDialog(dialog, ucTenantId, tenantName, educationStage, eduLabelName, majorClassId, majorLabelName, warehouseId);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showSaveError(e);
                    }
                });
        this.subscription.add(subscription);
    }
}
