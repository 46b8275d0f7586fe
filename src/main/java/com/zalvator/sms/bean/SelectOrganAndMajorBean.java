/*
 * Mutable record of a tenant's education stage and major labels: tenant id and name, stage, edu
 * and major label names, a major class id and a config flag. All are strings, with plain getters
 * and setters and no checks.
 */
package com.zalvator.sms.bean;

public class SelectOrganAndMajorBean {

    private String eduLabelName;
    private String educationStage;
    /**
     * isConfig is a String rather than a boolean, so this class accepts any text or null. Its
     * meaning is left to the code that reads it.
     */
    private String isConfig;
    private String majorClassId;
    private String majorLabelName;
    private String tenantName;
    private String ucTenantId;

    public String getEduLabelName() {
        return eduLabelName;
    }

    public String getEducationStage() {
        return educationStage;
    }

    public String getIsConfig() {
        return isConfig;
    }

    public String getMajorClassId() {
        return majorClassId;
    }

    public String getMajorLabelName() {
        return majorLabelName;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getUcTenantId() {
        return ucTenantId;
    }

    public void setEduLabelName(String eduLabelName) {
        this.eduLabelName = eduLabelName;
    }

    public void setEducationStage(String educationStage) {
        this.educationStage = educationStage;
    }

    public void setIsConfig(String isConfig) {
        this.isConfig = isConfig;
    }

    public void setMajorClassId(String majorClassId) {
        this.majorClassId = majorClassId;
    }

    public void setMajorLabelName(String majorLabelName) {
        this.majorLabelName = majorLabelName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setUcTenantId(String ucTenantId) {
        this.ucTenantId = ucTenantId;
    }
}
