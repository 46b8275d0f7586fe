/*
 * View callbacks for a course list: one receives the loaded list of CourseBean, the other the
 * ApiException when loading fails.
 */
package com.zalvator.sms.mine.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.CourseBean;

import java.util.List;

public interface CourseListView extends MvpView {

    /**
     * 显示课程列表
     *
     * @param mCourses
     */
    void showCourses(List<CourseBean> mCourses);

    /**
     * 显示课程加载错误信息
     *
     * @param exception
     */
    void showCoursesError(ApiException exception);

}
