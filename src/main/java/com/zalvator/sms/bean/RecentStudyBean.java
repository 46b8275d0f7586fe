/*
 * Holds one recent-study entry, almost entirely as strings, with basicType as an Integer. Its
 * accessors only read and overwrite fields, applying no parsing, validation or defaults.
 */
package com.zalvator.sms.bean;

public class RecentStudyBean {

    /**
     * This boxed Integer stays null until set. A caller that unboxes it into an int must check for
     * null first or get a NullPointerException.
     */
    private Integer basicType;
    private String chapterId;
    private String courseId;
    private String id;
    private String labelType;
    private String learningDate;
    /**
     * Progress is text, not a number. Arithmetic needs the caller to parse it, and
     * Integer.parseInt throws on a null or non-numeric value.
     */
    private String progress;
    private String resourceId;
    private String sectionId;

    public Integer getBasicType() {
        return basicType;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getId() {
        return id;
    }

    public String getLabelType() {
        return labelType;
    }

    public String getLearningDate() {
        return learningDate;
    }

    public String getProgress() {
        return progress;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setBasicType(Integer basicType) {
        this.basicType = basicType;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public void setLearningDate(String learningDate) {
        this.learningDate = learningDate;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
