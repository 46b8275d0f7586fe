/*
 * Carries a course id, a chapter id and a resource id together as one object.
 */
package com.zalvator.sms.bean;

public class CourseResRecordMessage {

    private String chapterId;
    private String courseId;
    private String resId;

    /**
     * Arguments come as courseId, chapterId, resId, which differs from the field order above. This
     * is the only constructor, so all three are given at creation.
     */
    public CourseResRecordMessage(String courseId, String chapterId, String resId) {
        this.courseId = courseId;
        this.chapterId = chapterId;
        this.resId = resId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getResId() {
        return resId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }
}
