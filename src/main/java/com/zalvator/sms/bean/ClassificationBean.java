/*
 * Links one classification, by numeric id and by code, to a course section id and a resource basic
 * id. ResourceBean.classificationRes holds a list of these.
 */
package com.zalvator.sms.bean;

public class ClassificationBean {


    /**
     * A boxed Long, so it may be null. Compare values with equals rather than ==: two separately
     * boxed Longs of 1000 are == false, because only values from -128 to 127 are cached.
     */
    private Long classificationId;
    private String classificationCode;
    private String resCourseSectionId;
    private String resBasicId;

    public Long getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(Long classificationId) {
        this.classificationId = classificationId;
    }

    public String getClassificationCode() {
        return classificationCode;
    }

    public void setClassificationCode(String classificationCode) {
        this.classificationCode = classificationCode;
    }

    /**
     * Stored as text next to the numeric classification id; nothing here checks that it matches
     * the section holding this entry.
     */
    public String getResCourseSectionId() {
        return resCourseSectionId;
    }

    public void setResCourseSectionId(String resCourseSectionId) {
        this.resCourseSectionId = resCourseSectionId;
    }

    public String getResBasicId() {
        return resBasicId;
    }

    public void setResBasicId(String resBasicId) {
        this.resBasicId = resBasicId;
    }
}
