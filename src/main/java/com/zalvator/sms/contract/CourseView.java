/*
 * View contract with a list callback and a separate ApiException callback for each of three
 * content kinds: courses, resources and lives.
 */
package com.zalvator.sms.contract;

import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.bean.LiveBean;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;

import java.util.List;

public interface CourseView extends MvpView {

    void showCourses(List<CourseBean> list);
    void showResourceError(ApiException apiException);

    void showResources(List<ResourceBean> list);
    void showLiveError(ApiException apiException);

    void showLives(List<LiveBean> list);
    void showCourseError(ApiException apiException);
}
