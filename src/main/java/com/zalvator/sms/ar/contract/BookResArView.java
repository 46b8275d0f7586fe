/*
 * View callbacks for the AR resource list request: one receives the loaded list, the other the
 * ApiException on failure.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.BookResARBean;

import java.util.List;

public interface BookResArView extends MvpView {
    void showBookResArList(List<BookResARBean> brar);

    void onBookResArFailed(ApiException exp);
}
