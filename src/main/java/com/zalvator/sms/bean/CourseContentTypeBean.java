/*
 * Holds one content classification entry: a code, a display name, an id, a sort position and a
 * visibility value, each read and written through plain accessors.
 */
package com.zalvator.sms.bean;

public class CourseContentTypeBean {

    private String classificationCode;
    private String classificationName;
    /**
     * id and sortNumber are boxed, so they can be null. Unboxing a null, for example when
     * comparing sortNumber as an int, throws NullPointerException.
     */
    private Long   id;
    private Integer sortNumber;
    private String visibleType;

    public String getClassificationCode() {
        return classificationCode;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public Long getId() {
        return id;
    }

    public Integer getSortNumber() {
        return sortNumber;
    }

    public String getVisibleType() {
        return visibleType;
    }

    public void setClassificationCode(String classificationCode) {
        this.classificationCode = classificationCode;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSortNumber(Integer sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setVisibleType(String visibleType) {
        this.visibleType = visibleType;
    }
}
