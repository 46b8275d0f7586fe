package com.zalvator.sms.mine.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.mine.api.MobileVerifyRepo;
import com.zalvator.sms.mine.contract.CourseContentView;
import com.zalvator.sms.util.LifecycleTransformer;

import l.j_2;

/**
 * 验证手机号
 */
public class AccountPresenter extends BasePresenter<CourseContentView, MobileVerifyRepo> {

    public void submitCode(String phone) {
        j_2 request = getModel().sendVerifyCode(phone)
                .a(LifecycleTransformer.bind(getProxyView()))
                .a(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String phone) {
                        super.onSuccess(phone);
                        getProxyView().showLoading();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showError(e);
                    }
                });

        subscription.a(request);
    }

    public void submitCodeWithPhone(String phone, String Code) {
        j_2 request = getModel().submitCaptcha(phone, Code)
                .a(LifecycleTransformer.bind(getProxyView()))
                .a(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String phone) {
                        super.onSuccess(phone);
                        getProxyView().hideLoading();

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showFailure(e);
                    }
                });

        subscription.a(request);
    }
}
