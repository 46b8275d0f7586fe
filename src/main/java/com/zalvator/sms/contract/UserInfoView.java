/*
 * View contract for the profile screen. Most list callbacks also receive the TextView and
 * ImageView they should fill, so one implementation can serve several pickers. Loading, saving and
 * updating failures each have their own ApiException callback. Further callbacks show the user
 * info, a plain message, label details per module and the selected organ and major pair.
 */
package com.zalvator.sms.contract;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.LabelDetailBean;
import com.zalvator.sms.bean.OrganBean;
import com.zalvator.sms.bean.SelectOrganAndMajorBean;
import com.zalvator.sms.bean.UserInfoBean;
import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;

import java.util.List;

public interface UserInfoView extends MvpView {

    /**
     * The caller passes the target TextView and ImageView along with the list; index is passed
     * through unchanged.
     */
    void showEduAndMajors(List<EduAndMajorBean> majorBeanList, TextView tvMajor, ImageView flMajor, int index);

    /**
     * Every dialog setting, including the minimum and maximum lengths, is passed as a String
     * together with the dialog to show it in.
     */
    void showProfileDialog(ADialogs mADialogs,
                           String title, String content,
                           String optionText, String upText,
                           String hint, String max_length,
                           String min_length);

    void showOrgans(List<OrganBean> organBeanList, TextView tvOrgan, ImageView flOrgan);

    void showLabelDetails(int moduleId, String title, List<LabelDetailBean> labelDetails);

    /**
     * Unlike the other error callbacks, this one also receives the error code and message as
     * separate arguments.
     */
    void showOrganSaveError(int errorCode, String errorMsg, ApiException apiException);

    void showUserInfo(UserInfoBean userInfoBean);
    void showUserMessage(String message);
    void showUpdateError(ApiException apiException);
    void showUserError(ApiException apiException);
    void showSaveError(ApiException apiException);
    void showOrganLoadError(ApiException apiException);
    void showMajorLoadError(ApiException apiException);
    void showEduError(ApiException apiException);

    void showSelectedOrganMajor(SelectOrganAndMajorBean selectOrganAndMajorBean);
}
