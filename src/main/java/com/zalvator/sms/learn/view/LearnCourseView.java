package com.zalvator.sms.learn.view;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.LearnCourseBean;
import com.zalvator.sms.bean.SmsEduAndMajorBean;

import java.util.List;

/**
 * 课程列表（学习中心添加课程）
 */
public interface LearnCourseView extends MvpView {
    /**
     * 显示资源库信息（含资源库ID）
     *
     * @param data 资源库信息
     */
    void onEduMajorResponse(SmsEduAndMajorBean data);

    /**
     * 资源库信息加载失败
     *
     * @param e 异常信息
     */
    void onSmsEduMajorError(ApiException e);

    /**
     * 显示学段和专业
     *
     * @param eduAndMajor 学段和专业列表
     */
    void onEduMajorLoaded(List<EduAndMajorBean> eduAndMajor);

    /**
     * 学段和专业加载失败
     *
     * @param e 异常信息
     */
    void onEduError(ApiException e);

    /**
     * 显示课程列表
     *
     * @param courses 课程列表
     */
    void onCoursesLoaded(List<LearnCourseBean> courses);

    /**
     * 课程列表加载失败
     *
     * @param e 异常信息
     */
    void onCoursesError(ApiException e);
}
