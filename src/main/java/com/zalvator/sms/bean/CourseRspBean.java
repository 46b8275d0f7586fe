/*
 * Holds a course's display fields alongside a list of BookDetailSectionBean entries for its
 * outline. Each accessor reads or writes one field directly, so every value stays null until set
 * and nothing is checked.
 */
package com.zalvator.sms.bean;

import java.util.List;

public class CourseRspBean {
    /**
     * 课程封面
     */
    private String coverPhoto;
    /**
     * 教师
     */
    private String createdBy;
    /**
     * 评分
     */
    private String evaluateScore;
    /**
     * 课程ID
     */
    private String id;
    /**
     * 描述
     */
    private String resourceDescription;
    /**
     * 课程名称
     */
    private String resourceName;
    /**
     * 课程目录data
     */
    private List<BookDetailSectionBean> sectionList;

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * The score is held as text, so callers must parse it if they need a number.
     */
    public String getEvaluateScore() {
        return evaluateScore;
    }

    public String getId() {
        return id;
    }

    public String getResourceDescription() {
        return resourceDescription;
    }

    public String getResourceName() {
        return resourceName;
    }

    /**
     * Returns the held list reference, not a copy. It is null if setSectionList was never called.
     */
    public List<BookDetailSectionBean> getSectionList() {
        return sectionList;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setEvaluateScore(String evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResourceDescription(String resourceDescription) {
        this.resourceDescription = resourceDescription;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * Keeps the given reference, so later changes to the caller's list show through this bean.
     */
    public void setSectionList(List<BookDetailSectionBean> sectionList) {
        this.sectionList = sectionList;
    }
}
