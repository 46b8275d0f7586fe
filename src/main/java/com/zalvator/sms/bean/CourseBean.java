/*
 * Holds one course's display data as mutable fields: text attributes as Strings plus a list of
 * CourseChapterBean entries for its material outline. Each member is a plain getter or setter, so
 * nothing is validated, defaulted or derived. Every field stays null until its setter runs, and
 * callers must handle that.
 */
package com.zalvator.sms.bean;

import java.util.List;

public class CourseBean {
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
     * 课程对应的教材ID
     */
    private String bkcourseId;
    /**
     * Name paired with bkcourseId. The two are set independently, so nothing here keeps them
     * consistent.
     */
    private String bkcourseName;
    /**
     * 课程教材目录data
     */
    private List<CourseChapterBean> chapterList;
    /**
     * 截止时间
     */
    private String endtime;
    /*
    * 教师姓名
    * */
    private String teacherName;
    /* 课程类型*/
    private String resourceType;
    /* 课程编号*/
    private String warehouseId;

    public String getBkcourseId() {
        return bkcourseId;
    }

    public String getBkcourseName() {
        return bkcourseName;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes a caller makes to it are
     * visible through this bean. It is null when never set.
     */
    public List<CourseChapterBean> getChapterList() {
        return chapterList;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * The end time is kept as raw text. No date parsing or format check happens here.
     */
    public String getEndtime() {
        return endtime;
    }

    /**
     * The score is a String, so any numeric use needs parsing by the caller.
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

    public String getResourceType() {
        return resourceType;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setBkcourseId(String bkcourseId) {
        this.bkcourseId = bkcourseId;
    }

    public void setBkcourseName(String bkcourseName) {
        this.bkcourseName = bkcourseName;
    }

    /**
     * Stores the caller's list reference as is, without copying, so later changes the caller makes
     * to that list show up here too.
     */
    public void setChapterList(List<CourseChapterBean> chapterList) {
        this.chapterList = chapterList;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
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

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }
}
