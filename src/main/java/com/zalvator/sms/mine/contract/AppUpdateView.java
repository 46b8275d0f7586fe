/*
 * Callbacks a view implements for update checks: hide the update dialog, show the available update
 * info, or report a failed check or a failed download, each failure carried as an ApiException.
 */
package com.zalvator.sms.mine.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.AppUpdateInfoBean;

public interface AppUpdateView extends MvpView {
    /**
     * 隐藏更新对话框
     */
    void hideUpdateDialog();

    /**
     * 显示更新
     *
     * @param updateInfo
     */
    void showAppUpdate(AppUpdateInfoBean updateInfo);

    /**
     * 显示检测更新失败
     *
     * @param exception
     */
    void showCheckError(ApiException exception);

    /**
     * 显示下载更新失败
     *
     * @param exception
     */
    void showAppUpdateError(ApiException exception);
}
