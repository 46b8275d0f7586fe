/*
 * Model contract for searching resources with a SearchRequestBean into a paged result, listing
 * education levels and majors for a warehouse, and loading tenant-level education and major data.
 */
package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpModel;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.PageBaseBean;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.bean.SmsEduAndMajorBean;

import java.util.List;

import rx.Observable;

public interface EduAndMajorPresenter extends MvpModel {

    Observable<PageBaseBean<ResourceBean>> searchResources(SearchRequestBean requestInfo);
    Observable<List<EduAndMajorBean>> getEduAndMajorList(String resWarehouseId);
    Observable<SmsEduAndMajorBean> getSmsEduAndMajor(String tenantId);
}
