/*
 * Callbacks for a course learning screen, mostly in pairs: the course or its load error, and the
 * course info or its own error. It also has a separate error for learning requests and a hook to
 * hide the refresh animation.
 */
package com.zalvator.sms.mine.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.bean.LearnCourseInfoBean;

public interface LearnCourseView extends MvpView {

    /**
     * 隐藏刷新动画
     */
    void hideRefresh();

    /**
     * 显示课程详情
     *
     * @param course
     */
    void showCourse(CourseBean course);

    /**
     * 显示课程加载错误信息
     *
     * @param exception
     */
    void showCourseError(ApiException exception);

    /**
     * 显示课程信息
     *
     * @param courseInfoBean
     */
    void showCourseInfo(LearnCourseInfoBean courseInfoBean);

    /**
     * 显示课程信息加载错误
     *
     * @param exception
     */
    void showInfoError(ApiException exception);

    /**
     * 显示学习专用请求错误
     *
     * @param exception
     */
    void showLearnError(ApiException exception);

}
