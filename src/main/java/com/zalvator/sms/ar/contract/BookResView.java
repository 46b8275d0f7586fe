/*
 * View callbacks for the resource list request: one receives the loaded list, the other the
 * ApiException when it fails.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.BookResBean;

import java.util.List;

public interface BookResView extends MvpView {
    void onBookResFailed(ApiException exp);

    void showBookResList(List<BookResBean> brlt);
}
