/*
 * Holds one course summary for display: cover, ids, code, description, name and a learner count.
 * String fields start null. learnSum is a primitive int, so an unset count reads as 0 rather than
 * null, and a caller cannot tell the two apart.
 */
package com.zalvator.sms.bean;

public class LearnCourseBean {

    //课程封面
    private String coverPhoto;
    //课程id
    private String id;
    //学习人数
    private int learnSum;
    //课程仓库id
    private String resWarehouseId;
    //课程编号
    private String resourceCode;
    //课程描述
    private String resourceDescription;
    //课程名称
    private String resourceName;

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getId() {
        return id;
    }

    public int getLearnSum() {
        return learnSum;
    }

    /**
     * resWarehouseId and id are separate values, and nothing here links or checks them against
     * each other.
     */
    public String getResWarehouseId() {
        return resWarehouseId;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public String getResourceDescription() {
        return resourceDescription;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores any int as given, so no check rejects negative counts.
     */
    public void setLearnSum(int learnSum) {
        this.learnSum = learnSum;
    }

    public void setResWarehouseId(String resWarehouseId) {
        this.resWarehouseId = resWarehouseId;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public void setResourceDescription(String resourceDescription) {
        this.resourceDescription = resourceDescription;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }
}
