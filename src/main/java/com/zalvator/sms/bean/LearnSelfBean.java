/*
 * Holds one self-chosen course entry: a progress value, cover, several ids, a course name and the
 * last resource learned. Strings start null and coursePercentage starts at 0, so an untouched
 * entry shows 0 progress rather than an unknown value.
 */
package com.zalvator.sms.bean;

/**
 * 自选课程
 */

public class LearnSelfBean {

    //学习百分比
    private int coursePercentage;
    //自选课程封面
    private String coverPhoto;
    //自选课程主键
    private String id;
    //最后学习的资源
    private String lastLearnResId;
    //最后学习的资源名称
    private String lastLearnResName;
    //自选课程仓库id
    private String resWarehouseId;
    //自选课程名称
    private String resourceName;
    //自选课程id
    private String selfCourseId;

    public int getCoursePercentage() {
        return coursePercentage;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    /**
     * id and selfCourseId are separate fields, and no code here ties one to the other, so callers
     * must pick the right one.
     */
    public String getId() {
        return id;
    }

    public String getLastLearnResId() {
        return lastLearnResId;
    }

    public String getLastLearnResName() {
        return lastLearnResName;
    }

    public String getResWarehouseId() {
        return resWarehouseId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getSelfCourseId() {
        return selfCourseId;
    }

    /**
     * Stores any int as given, with no clamping to a percentage range.
     */
    public void setCoursePercentage(int coursePercentage) {
        this.coursePercentage = coursePercentage;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This is set independently of setLastLearnResName, so the resource id and its name can fall
     * out of step if only one is updated.
     */
    public void setLastLearnResId(String lastLearnResId) {
        this.lastLearnResId = lastLearnResId;
    }

    public void setLastLearnResName(String lastLearnResName) {
        this.lastLearnResName = lastLearnResName;
    }

    public void setResWarehouseId(String resWarehouseId) {
        this.resWarehouseId = resWarehouseId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setSelfCourseId(String selfCourseId) {
        this.selfCourseId = selfCourseId;
    }
}
