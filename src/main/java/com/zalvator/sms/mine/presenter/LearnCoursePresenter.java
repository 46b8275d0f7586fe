/*
 * Feeds the course learning screen: it loads course info, removes the user's enrolment, and loads
 * a full course. The full course is converted from the server response into a CourseBean whose
 * chapter list is flat and in depth-first order. toCourseBean reads the logged-in user's ID from
 * the cache and passes it down to toChapterList. toChapterList walks nested sections recursively,
 * marks leaves, fills resource types, download info and cover photos, and groups each section's
 * resources by classification ID. resolveCoverPhoto and applyResourceFlags are the per-resource
 * helpers used in that walk.
 */
package com.zalvator.sms.mine.presenter;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.ClassificationBean;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.bean.CourseChapterBean;
import com.zalvator.sms.bean.CourseRspBean;
import com.zalvator.sms.bean.LearnCourseInfoBean;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.api.CourseInfoRepo;
import com.zalvator.sms.mine.contract.LearnCourseView;
import com.zalvator.sms.util.LifecycleTransformer;
import com.zalvator.sms.util.ResourceDownloadUtils;
import com.zalvator.sms.util.ResourceTypeUtils;
import com.zalvator.sms.util.ResourceUrlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 学习课程界面
 */
public class LearnCoursePresenter extends BasePresenter<LearnCourseView, CourseInfoRepo> {

    /**
     * 查询学习的课程数据
     *
     * @param userId   用户ID
     * @param resId    课程ID
     * @param sectypId 班级ID
     */
    public void loadLearnCourseInfo(String userId, String resId, String sectypId) {
        // The three IDs go to getLearnCourseInfo unchanged, and the bean is shown as received.
        Subscription request = getModel().getLearnCourseInfo(userId, resId, sectypId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<LearnCourseInfoBean>() {
                    @Override
                    public void onSuccess(LearnCourseInfoBean course) {
                        super.onSuccess(course);
                        getProxyView().showCourseInfo(course);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showInfoError(e);
                    }
                });

        subscription.add(request);
    }

    /**
     * 取消注册课程
     *
     * @param userId 用户ID
     * @param resId  课程ID
     */
    public void unenrollCourse(String userId, String resId) {
        // Calls getSelfCourseDetail to remove the enrolment. Success only hides the refresh
        // indicator, and the returned string is not examined.
        Subscription request = getModel().getSelfCourseDetail(userId, resId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String isDelete) {
                        super.onSuccess(isDelete);
                        getProxyView().hideRefresh();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showCourseError(e);
                    }
                });

        subscription.add(request);
    }

    /**
     * 加载课程
     *
     * @param userId   用户ID
     * @param courseId 课程ID
     */
    public void loadCourse(String userId, String courseId) {
        Subscription request = getModel().getCourseInfo(userId, courseId)
                .compose(LifecycleTransformer.bind(getProxyView()))
                .subscribe(new ResponseCallback<CourseRspBean>() {
                    @Override
                    public void onSuccess(CourseRspBean courseRspBean) {
                        super.onSuccess(courseRspBean);
                        // A null conversion result becomes an ApiException with an
                        // EmptyDataException and code 1001. That error goes through the same
                        // showLearnError path as a network failure.
                        CourseBean course = toCourseBean(courseRspBean);
                        if (course == null) {
                            ApiException apiException = new ApiException(new ApiException.EmptyDataException(), 1001);
                            // Sets the message field directly so this text travels with the
                            // exception to showLearnError.
                            apiException.message = "数据加载错误，请稍后重试！";
                            getProxyView().showLearnError(apiException);
                        }else {
                            getProxyView().showCourse(course);
                        }

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getProxyView().showLearnError(e);
                    }
                });

        subscription.add(request);
    }

    /**
     * 封装交换CourseBean
     *
     * @param courseItem 课程项
     * @return CourseBean 项
     */
    public CourseBean toCourseBean(CourseRspBean courseItem) {
        // Returns null for a null response, which loadCourse turns into an error.
        if (courseItem == null) return null;

        CourseBean courseBook = new CourseBean();
        courseBook.setId(courseItem.getId());
        courseBook.setResourceName(courseItem.getResourceName());
        courseBook.setResourceDescription(courseItem.getResourceDescription());
        courseBook.setCoverPhoto(courseItem.getCoverPhoto());
        courseBook.setEvaluateScore(courseItem.getEvaluateScore());
        courseBook.setCreatedBy(courseItem.getCreatedBy());
        // Requires a LoginBean with data in the cache; this chain of calls has no null checks.
        String userId = CacheManager.getInstance().get(LoginBean.class).getData().getUserId();
        // The course's own ID is passed down as courseId, so download info for every resource is
        // keyed to this course.
        courseBook.setChapterList(toChapterList(courseItem.getSectionList(), courseItem.getId(), userId));
        return courseBook;
    }

    /**
     * Flattens a section tree into one list in pre-order: each section is added, and then its
     * children are appended by a recursive call. For example, sections A (children A1, A2) and B
     * give A, A1, A2, B. A null or empty list yields an empty list.
     */
    public List<CourseChapterBean> toChapterList(List<BookDetailSectionBean> sectionList, String courseId, String userId) {
        List<CourseChapterBean> chapterList = new ArrayList<>();
        if (sectionList != null && sectionList.size() > 0) {
            for (int i = 0; i < sectionList.size(); i++) {
                BookDetailSectionBean sectionItem = sectionList.get(i);
                CourseChapterBean chapterBean = new CourseChapterBean();
                chapterBean.setId(sectionItem.getId());
                // A missing parent ID becomes "0". A missing sort number becomes the section's
                // index within its own sibling list, so those fallback numbers restart at 0 on
                // each level.
                chapterBean.setParentId(sectionItem.getParentId() != null ? sectionItem.getParentId() : "0");
                chapterBean.setSectionName(sectionItem.getSectionName());
                chapterBean.setSortNumber(sectionItem.getSortNumber() != null ? sectionItem.getSortNumber() : "" + i);
                // Every chapter starts collapsed.
                chapterBean.setExpand(false);
                // A section whose child list is null or empty is a leaf ("1"); any other section
                // gets "0".
                if ((sectionItem.getChild() == null) || (sectionItem.getChild() != null && sectionItem.getChild().size() == 0)) {
                    chapterBean.setIsLeaf("1");
                } else {
                    chapterBean.setIsLeaf("0");
                }
                if (sectionItem.getSectionResourceList() != null && sectionItem.getSectionResourceList().size() > 0) {
                    // 按分类ID分组章节资源
                    Map<Long, List<BookDetailSectionBean.ResourceBean>> resourceMap = new HashMap<>();
                    // Each resource is changed in place before grouping: download info first, then
                    // its type, then a cover photo if it has none.
                    for (int j = 0; j < sectionItem.getSectionResourceList().size(); j++) {
                        BookDetailSectionBean.ResourceBean resourceBean = sectionItem.getSectionResourceList().get(j);
                        applyResourceFlags(resourceBean, courseId, userId);
                        ResourceTypeUtils.fillType(resourceBean);
                        if (resourceBean.getCoverPhoto() == null || "".equals(resourceBean.getCoverPhoto())) {
                            resourceBean.setCoverPhoto(resolveCoverPhoto(resourceBean));
                        }

                        // A resource listed under several classifications is added to each of
                        // their lists, so one bean can appear more than once in the map. A
                        // resource with no classifications is left out of the map.
                        List<ClassificationBean> classificationResList = resourceBean.getClassificationRes();
                        if (classificationResList != null && classificationResList.size() > 0) {
                            for (ClassificationBean classificationBean : classificationResList) {
                                if (resourceMap.containsKey(classificationBean.getClassificationId())) {
                                    resourceMap.get(classificationBean.getClassificationId()).add(resourceBean);
                                } else {
                                    List<BookDetailSectionBean.ResourceBean> dataList = new ArrayList<>();
                                    dataList.add(resourceBean);
                                    resourceMap.put(classificationBean.getClassificationId(), dataList);
                                }
                            }
                        }
                    }
                    // The map is set only when the section has resources; other chapters leave
                    // resMap unset.
                    chapterBean.setResMap(resourceMap);
                }
                chapterList.add(chapterBean);

                // Children are appended after the parent and its resources have been processed.
                if (sectionItem.getChild() != null && sectionItem.getChild().size() > 0) {
                    chapterList.addAll(toChapterList(sectionItem.getChild(), courseId, userId));
                }
            }
        }
        return chapterList;
    }

    /**
     * Returns the existing cover when it is non-null and non-empty. Otherwise it asks
     * ResourceUrlUtil for a URL from the resource's basic files, using type "30".
     */
    public String resolveCoverPhoto(BookDetailSectionBean.ResourceBean bookBean) {
        // 如果封面非空直接返回
        if (bookBean.getCoverPhoto() != null && !"".equals(bookBean.getCoverPhoto())) {
            return bookBean.getCoverPhoto();
        }
        return ResourceUrlUtil.getRawUrlByType(bookBean.getResMultipleBasicFile(), "30");
    }

    public void applyResourceFlags(BookDetailSectionBean.ResourceBean bookBean, String courseId, String userId) {
        // Only resources whose sub-type ResourceTypeUtils reports as downloadable get download
        // info, keyed by user, course and resource ID.
        if (ResourceTypeUtils.isDownloadable(bookBean.getResourceSubType())) {
            ResourceDownloadUtils.updateDownloadInfo(bookBean, userId, courseId, bookBean.getId());
        }
    }

}
