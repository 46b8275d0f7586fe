package com.zalvator.sms.mine.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.UploadResBean;

/**
 * Screen contract for uploads: the upload step and the later submit step report errors separately.
 */
public interface UploadView extends MvpView {
    /**
     * 显示提交错误信息
     *
     * @param exception
     */
    void showSubmitError(ApiException exception);

    /**
     * 显示上传错误
     *
     * @param exception
     */
    void showUploadError(ApiException exception);

    /**
     * 显示成功信息
     *
     * @param message
     */
    void showMessage(String message);

    /**
     * 显示上传成功
     *
     * @param resBean
     */
    void showUploadResult(UploadResBean resBean);
}
