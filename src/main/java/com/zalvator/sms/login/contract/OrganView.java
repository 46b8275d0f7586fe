/*
 * Callbacks OrganPresenter invokes on its proxy view. There is one success and one error method
 * per request: labels, organ-and-major choices, organ list, education-and-major list, and saving a
 * selection.
 */
package com.zalvator.sms.login.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.LabelDetailBean;
import com.zalvator.sms.bean.OrganBean;
import com.zalvator.sms.bean.SelectOrganAndMajorBean;

import java.util.List;

public interface OrganView extends MvpView {
    /**
     * type and codes echo the level and label code the presenter was asked for, so each result
     * arrives tagged with its request.
     */
    void showLabels(int type, String codes, List<LabelDetailBean> bean);

    void showLabelError(int type, String codes, ApiException e);

    void showOrganMajor(SelectOrganAndMajorBean bean);

    /**
     * The parameter order differs from OrganPresenter.saveSelection; bean is the server's string
     * reply and type is the value sent as isConfig.
     */
    void showSaveResult(String orgId, String orgName, String edu, String eduName, String major, String majorName, String bean, int type);

    void showEduMajors(List<EduAndMajorBean> bean, int type);

    void showEduMajorError(ApiException e);

    void showOrganMajorError(ApiException e);

    void showOrgans(List<OrganBean> bean);

    void showSaveError(ApiException e);

    void showOrganError(ApiException e);
}
