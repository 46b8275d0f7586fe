/*
 * View contract for the learning screen. It receives a header bean, a course list and a
 * self-course list, with a count callback next to each list. Failures arrive through one
 * ApiException callback per operation: header, delete, modify, learn and self.
 */
package com.zalvator.sms.contract;

import com.zalvator.sms.bean.LearnCourseBean;
import com.zalvator.sms.bean.LearnHeadBean;
import com.zalvator.sms.bean.LearnSelfBean;
import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;

import java.util.List;

public interface LearnView extends MvpView {

    void showLearnHead(LearnHeadBean learnHeadBean);

    void showLearnCourses(List<LearnCourseBean> learnCourseBeans);

    void showLearnCount(int number);

    void showSelfCourses(List<LearnSelfBean> selfBeans);

    void showSelfCount(int number);

    void showHeadError(ApiException exception);

    /**
     * Delete and modify failures have their own callbacks, separate from the loading errors above.
     */
    void showDeleteError(ApiException exception);
    void showModifyError(ApiException exception);
    void showLearnError(ApiException exception);
    void showSelfError(ApiException exception);
}
