/*
 * View callbacks telling the screen that a resource action finished or failed with an
 * ApiException.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;

public interface ResActionView extends MvpView {
    void onResActionFailed(ApiException exp);

    void onResActionDone();
}
