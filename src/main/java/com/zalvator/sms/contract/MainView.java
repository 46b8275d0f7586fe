/*
 * View contract for the main screen: it receives a stat id, a list of StatEntity records, app
 * update info, and failures through one error callback.
 */
package com.zalvator.sms.contract;

import com.zalvator.sms.bean.AppUpdateInfoBean;
import com.zalvator.sms.db.entity.StatEntity;
import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;

import java.util.List;

public interface MainView extends MvpView {

    void showStatId(Long statId);

    void showStats(List<StatEntity> entities);

    void showMainError(ApiException exception);

    void showUpdateInfo(AppUpdateInfoBean updateInfoBean);
}
