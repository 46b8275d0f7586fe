/*
 * View callbacks for the education and major list, the resource search results and the
 * tenant-level data; each of the three show methods has a matching ApiException failure method.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.sms.bean.SmsEduAndMajorBean;

import java.util.List;

public interface EduAndMajorView extends MvpView {
    void onEduAndMajorFailed(ApiException exp);

    void showEduAndMajorList(List<EduAndMajorBean> majorList);

    void onResourceFailed(ApiException exp);

    void showResourceList(List<ResourceBean> resourceList);

    void showSmsEduAndMajor(SmsEduAndMajorBean smsResourceList);

    void onEduResourceFailed(ApiException exp);
}
