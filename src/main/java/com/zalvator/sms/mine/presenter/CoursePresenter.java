/*
 * Fetches one page of courses filtered by search text and classification, and hands the view a
 * non-null list. The request is bound to the view's lifecycle and tracked in the shared
 * subscription holder.
 */
package com.zalvator.sms.mine.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.mine.api.CourseListRepo;
import com.zalvator.sms.mine.contract.CourseListView;
import com.zalvator.sms.util.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 课程列表
 */
public class CoursePresenter extends BasePresenter<CourseListView, CourseListRepo> {

    /**
     * 查询课程列表
     *
     * @param userId        用户ID
     * @param text          搜索文本
     * @param classficatoin 分类过滤文本
     * @param pageNo        页码
     * @param pageSize      每页最大数目
     */
    public void loadCourses(String userId, String text, String classficatoin, int pageNo, int pageSize) {
        // All arguments pass through unchanged, including the classficatoin filter; paging state
        // is left to the caller.
        Subscription request = getModel().listCourses(userId, text, classficatoin, pageNo, pageSize)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<List<CourseBean>>() {
                    @Override
                    public void onSuccess(List<CourseBean> resultList) {
                        super.onSuccess(resultList);
                        // Copies the result into a fresh list, so a null or empty response still
                        // reaches showCourses as an empty ArrayList rather than null.
                        List<CourseBean> courseList = new ArrayList<>();
                        if (resultList != null && !resultList.isEmpty()) {
                            courseList.addAll(resultList);
                        }
                        getProxyView().showCourses(courseList);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showCoursesError(e);
                    }
                });

        subscription.add(request);
    }

}
