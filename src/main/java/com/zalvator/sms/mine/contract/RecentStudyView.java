/*
 * Callbacks for a recent-study screen: the last study record or its error, and the course content
 * types or their error. The self-test list is also delivered here, but it has no error callback of
 * its own.
 */
package com.zalvator.sms.mine.contract;

import com.zalvator.baselibrary.mvp.MvpView;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.bean.CourseContentTypeBean;
import com.zalvator.sms.bean.CourseTestBean;
import com.zalvator.sms.bean.RecentStudyBean;

import java.util.List;

public interface RecentStudyView extends MvpView {

    /**
     * 显示上次学习信息错误
     *
     * @param exception
     */
    void showStudyError(ApiException exception);

    /**
     * 显示上次学习信息
     *
     * @param recentStudyBean
     */
    void showRecentStudy(RecentStudyBean recentStudyBean);

    /**
     * 显示内容类型
     *
     * @param contentTypes
     */
    void showContentTypes(List<CourseContentTypeBean> contentTypes);

    /**
     * 显示内容类型加载错误
     *
     * @param exception
     */
    void showTypeError(ApiException exception);

    /**
     * 显示自测试题列表
     *
     * @param tests
     */
    void showTests(List<CourseTestBean> tests);

}
