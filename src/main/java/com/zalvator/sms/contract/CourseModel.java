/*
 * Model contract for learning data, with every result delivered as an RxJava Observable. It loads
 * a header bean, loads a paged self-course list that also takes a learnStatus value, and runs a
 * course search from a SearchRequestBean. Querying and updating a self course each return a raw
 * string.
 */
package com.zalvator.sms.contract;

import com.zalvator.baselibrary.mvp.MvpModel;
import com.zalvator.sms.bean.LearnCourseBean;
import com.zalvator.sms.bean.LearnHeadBean;
import com.zalvator.sms.bean.LearnSelfBean;
import com.zalvator.sms.bean.SearchRequestBean;

import java.util.List;

import rx.Observable;

public interface CourseModel extends MvpModel {
    Observable<LearnHeadBean> getLearnHead(String tenantId, String appid);
    Observable<List<LearnSelfBean>> getLearnSelfList(String appid, String tenantId, String resWarehouseId, int pageNum, int pageSize, int learnStatus);
    Observable<List<LearnCourseBean>> getLearnCourses(SearchRequestBean bean);
    Observable<String> querySelfCourse(String tenantId, String appId, String selfCourseId);
    Observable<String> updateSelfCourse(String tenantId, String appId, String selfCourseId, String id);
}
