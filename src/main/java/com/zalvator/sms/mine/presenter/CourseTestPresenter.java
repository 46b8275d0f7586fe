/*
 * Serves the course test and recent-study screen: it loads a course's tests and content types and
 * the user's most recent study, and it sends progress records and test answers. loadCourseTests
 * passes the server response through flattenTests, which merges task-level and course-level tests
 * into one list tagged by origin before the view sees it. The two reporting calls, saveTestRecord
 * and submitTestAnswers, have no view callbacks, so their outcome is never shown. Every request
 * binds to the view's lifecycle and registers in the shared subscription holder.
 */
package com.zalvator.sms.mine.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.CourseContentTypeBean;
import com.zalvator.sms.bean.CourseTestBean;
import com.zalvator.sms.bean.CourseTestRspBean;
import com.zalvator.sms.bean.RecentStudyBean;
import com.zalvator.sms.mine.api.CourseRepo;
import com.zalvator.sms.mine.contract.RecentStudyView;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 课程测试presenter
 */
public class CourseTestPresenter extends BasePresenter<RecentStudyView, CourseRepo> {

    /**
     * 查询课程测试
     *
     * @param userId     用户ID
     * @param courseId   课程ID
     * @param classId    班级ID
     * @param taskId     任务ID
     * @param sectionId  章节ID
     */
    public void loadCourseTests(String userId, String courseId, String classId, String taskId, String sectionId) {
        // The five IDs go to getCourseTestInfo unchanged, and the response is flattened so the
        // view receives a single list.
        Subscription request = getModel().getCourseTestInfo(userId, courseId, classId, taskId, sectionId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<CourseTestRspBean>() {
                    @Override
                    public void onSuccess(CourseTestRspBean mRecentTestBean) {
                        super.onSuccess(mRecentTestBean);
                        // flattenTests returns an empty list for a null response, so showTests
                        // always gets a non-null list.
                        List<CourseTestBean> testList = flattenTests(mRecentTestBean);
                        getProxyView().showTests(testList);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showStudyError(e);
                    }
                });

        subscription.add(request);
    }

    /**
     * 查询课程内容类型
     *
     * @param courseId 课程ID
     */
    public void loadContentTypes(String courseId) {
        // Content types reach the view as received, including a null or empty list.
        Subscription request = getModel().listCourseContentTypes(courseId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<List<CourseContentTypeBean>>() {
                    @Override
                    public void onSuccess(List<CourseContentTypeBean> types) {
                        super.onSuccess(types);
                        getProxyView().showContentTypes(types);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showTypeError(e);
                    }
                });

        subscription.add(request);
    }

    /**
     * 查询最近学习的课程
     *
     * @param userId 用户ID
     */
    public void loadRecentStudy(String userId) {
        // Only a non-null result reaches the view. A failure goes to the base callback but calls
        // no view method, so the screen keeps its previous state.
        Subscription request = getModel().getRecentStudy(userId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<RecentStudyBean>() {
                    @Override
                    public void onSuccess(RecentStudyBean recentStudyBean) {
                        super.onSuccess(recentStudyBean);
                        if (recentStudyBean != null) {
                            getProxyView().showRecentStudy(recentStudyBean);
                        }

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });

        subscription.add(request);
    }

    /**
     * 上报课程进度
     *
     * @param userId    用户ID
     * @param courseId  课程ID
     * @param classId   班级ID
     * @param taskId    任务ID
     * @param sectionId 章节ID
     * @param resultId  回答记录ID
     */
    public void saveTestRecord(String userId, String courseId, String classId, String taskId, String sectionId, String resultId) {
        // Both callbacks only call the base class, so the caller gets no signal of success or
        // failure from this method.
        Subscription request = getModel().reportStudyProgress(userId, courseId, classId, taskId, sectionId, resultId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });

        subscription.add(request);
    }

    /**
     * 将测验对象进行整合
     *
     * @param testRspBean 测验信息
     * @return 测验信息集合
     */
    public List<CourseTestBean> flattenTests(CourseTestRspBean testRspBean) {
        // A new list is built on each call, but the beans in it are the response's own objects,
        // changed in place by setType.
        List<CourseTestBean> courseTestList = new ArrayList<>();
        if (testRspBean != null) {
            // Task tests are included only when the taskTest flag equals 1; a null flag or any
            // other value skips them. The null check comes first so the comparison never runs on a
            // missing flag.
            if (testRspBean.getTaskTest() != null && testRspBean.getTaskTest() == 1) {
                if (testRspBean.getCourseTaskTestListRes() != null && testRspBean.getCourseTaskTestListRes().size() > 0) {
                    for (CourseTestBean courseTestBean : testRspBean.getCourseTaskTestListRes()) {
                        // Tags each task-level test with type "1" so it can be told apart from
                        // course-level tests.
                        courseTestBean.setType("1");
                        courseTestList.add(courseTestBean);
                    }
                }
            }
            // Course-level tests follow the same rule using the courseTest flag and are appended
            // after task tests with type "2". For example, taskTest=1 with two tests and
            // courseTest=1 with one test gives three items typed 1, 1, 2.
            if (testRspBean.getCourseTest() != null && testRspBean.getCourseTest() == 1) {
                if (testRspBean.getCourseTestList() != null && testRspBean.getCourseTestList().size() > 0) {
                    for (CourseTestBean courseTestBean : testRspBean.getCourseTestList()) {
                        courseTestBean.setType("2");
                        courseTestList.add(courseTestBean);
                    }
                }
            }
        }
        // The list is empty when the response is null or neither flag is 1.
        return courseTestList;
    }

    /**
     * 提交此测验
     * @param userId        用户ID
     * @param courseId      课程ID
     * @param testId        测验ID
     * @param answerText    答案内容
     */
    public void submitTestAnswers(String userId,String courseId,String testId,String answerText){
        // Answers go through getCourseResource. As in saveTestRecord, the callbacks only call the
        // base class and nothing is reported to the view.
        Subscription request = getModel().getCourseResource(userId, courseId,testId, answerText)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });
        subscription.add(request);
    }
}
