/*
 * Describes one resource with flat descriptive fields plus three nested types: a single file
 * object, a list of label records and a list of file records. Every accessor just reads or
 * replaces a field, so the object has no derived values. Getters for lists and nested beans hand
 * back the same instances the setters received. Some counts are strings while others are Integer,
 * so nullness and parsing rules differ per field. The nested classes are static, so they can be
 * built without an enclosing ResourceBean.
 */
package com.zalvator.sms.bean;

import java.util.List;

/**
 * 资源实体bean
 */

public class ResourceBean {

    /**
     * Each String field starts null and this class never fills one in, so a getter on an unset
     * field returns null.
     */
    private String id;
    private String resourceName;
    private String resourceDescription;
    private String resWarehouseId;
    private String resourceType;
    private String resourceSubType;
    private String languageType;
    private String coverPhoto;
    private String bandingType;
    private String createdTime;
    private String createdBy;
    private String updatedTime;
    private String releaseTime;
    private String releaseStatus;
    /**
     * evaluateScore is an Integer while evaluateCount is a String. Unboxing a null evaluateScore
     * into an int throws NullPointerException.
     */
    private Integer evaluateScore;
    /**
     * Held as a String rather than a boolean, as is isCurrentVersion. Tests on either are string
     * comparisons, and this class restricts neither value set.
     */
    private String isSystemGenerate;
    private String resourceCode;
    private String rightCopyrightGroup;
    private String rightCopyrightPersonal;
    private String rightCopyrightRestrictions;
    private String rightUploader;
    /**
     * evaluateCount, downloadCount, likeCount and viewCount are strings. Summing or comparing them
     * numerically needs parsing first, because string comparison puts "10" before "9".
     */
    private String evaluateCount;
    private String downloadCount;
    private String likeCount;
    private String viewCount;
    private String educationStage;
    private String isCurrentVersion;
    private String rightResourceCosts;
    private String auditStatus;
    private String survivalVersion;
    private String survivalContributor;
    /**
     * resourceTotal and resourceCount are separate Integer fields. Nothing keeps them equal or
     * ordered, and both are null until set.
     */
    private Integer resourceTotal;
    private String resCourseType;
    private Integer resourceCount;
    private ResBasicFileBean resBasicFile;
    /**
     * resTranscodingTask is a plain String, not a structured object, so any inner content has to
     * be read by the caller.
     */
    private String resTranscodingTask;
    /**
     * The two list fields start null, not empty, so callers must check for null before iterating.
     */
    private List<ResBasicLabelBean> resBasicLabel;
    private List<ResMultipleBasicFileBean> resMultipleBasicFile;
    /**
     * rightResourcePricing is an Integer while rightResourceCosts is a String. The two are set
     * independently, and no rule here ties one to the other.
     */
    private Integer rightResourcePricing;
    /**
     * videoCount and sumOfDVideoLength are not computed from resMultipleBasicFile or any other
     * field. They reflect only what was last set and are null until then.
     */
    private Integer videoCount;
    private Integer sumOfDVideoLength;

    /**
     * Getters return fields exactly as stored, with no null substitution or defaults.
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public String getBandingType() {
        return bandingType;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getEducationStage() {
        return educationStage;
    }

    public String getEvaluateCount() {
        return evaluateCount;
    }

    public Integer getEvaluateScore() {
        return evaluateScore;
    }

    public String getId() {
        return id;
    }

    public String getIsCurrentVersion() {
        return isCurrentVersion;
    }

    public String getIsSystemGenerate() {
        return isSystemGenerate;
    }

    public String getLanguageType() {
        return languageType;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getReleaseStatus() {
        return releaseStatus;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public ResBasicFileBean getResBasicFile() {
        return resBasicFile;
    }

    public List<ResBasicLabelBean> getResBasicLabel() {
        return resBasicLabel;
    }

    public String getResCourseType() {
        return resCourseType;
    }

    public List<ResMultipleBasicFileBean> getResMultipleBasicFile() {
        return resMultipleBasicFile;
    }

    public String getResTranscodingTask() {
        return resTranscodingTask;
    }

    public String getResWarehouseId() {
        return resWarehouseId;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public Integer getResourceCount() {
        return resourceCount;
    }

    public String getResourceDescription() {
        return resourceDescription;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceSubType() {
        return resourceSubType;
    }

    public Integer getResourceTotal() {
        return resourceTotal;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getRightCopyrightGroup() {
        return rightCopyrightGroup;
    }

    public String getRightCopyrightPersonal() {
        return rightCopyrightPersonal;
    }

    public String getRightCopyrightRestrictions() {
        return rightCopyrightRestrictions;
    }

    public String getRightResourceCosts() {
        return rightResourceCosts;
    }

    public Integer getRightResourcePricing() {
        return rightResourcePricing;
    }

    public String getRightUploader() {
        return rightUploader;
    }

    public Integer getSumOfDVideoLength() {
        return sumOfDVideoLength;
    }

    public String getSurvivalContributor() {
        return survivalContributor;
    }

    public String getSurvivalVersion() {
        return survivalVersion;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    /**
     * Each setter replaces its field outright. Passing null clears it, and a later call overwrites
     * an earlier one.
     */
    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBandingType(String bandingType) {
        this.bandingType = bandingType;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setEducationStage(String educationStage) {
        this.educationStage = educationStage;
    }

    public void setEvaluateCount(String evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public void setEvaluateScore(Integer evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCurrentVersion(String isCurrentVersion) {
        this.isCurrentVersion = isCurrentVersion;
    }

    public void setIsSystemGenerate(String isSystemGenerate) {
        this.isSystemGenerate = isSystemGenerate;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setReleaseStatus(String releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    /**
     * Keeps the given object reference itself, so changes made through the caller's reference
     * afterwards are visible through getResBasicFile.
     */
    public void setResBasicFile(ResBasicFileBean resBasicFile) {
        this.resBasicFile = resBasicFile;
    }

    /**
     * Keeps the passed list itself, so adding to it later changes what getResBasicLabel returns.
     * Passing null sets the field back to null.
     */
    public void setResBasicLabel(List<ResBasicLabelBean> resBasicLabel) {
        this.resBasicLabel = resBasicLabel;
    }

    public void setResCourseType(String resCourseType) {
        this.resCourseType = resCourseType;
    }

    /**
     * Same sharing as the label list: the caller's list becomes this field, with no copy or
     * filtering.
     */
    public void setResMultipleBasicFile(List<ResMultipleBasicFileBean> resMultipleBasicFile) {
        this.resMultipleBasicFile = resMultipleBasicFile;
    }

    public void setResTranscodingTask(String resTranscodingTask) {
        this.resTranscodingTask = resTranscodingTask;
    }

    public void setResWarehouseId(String resWarehouseId) {
        this.resWarehouseId = resWarehouseId;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public void setResourceCount(Integer resourceCount) {
        this.resourceCount = resourceCount;
    }

    public void setResourceDescription(String resourceDescription) {
        this.resourceDescription = resourceDescription;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceSubType(String resourceSubType) {
        this.resourceSubType = resourceSubType;
    }

    public void setResourceTotal(Integer resourceTotal) {
        this.resourceTotal = resourceTotal;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setRightCopyrightGroup(String rightCopyrightGroup) {
        this.rightCopyrightGroup = rightCopyrightGroup;
    }

    public void setRightCopyrightPersonal(String rightCopyrightPersonal) {
        this.rightCopyrightPersonal = rightCopyrightPersonal;
    }

    public void setRightCopyrightRestrictions(String rightCopyrightRestrictions) {
        this.rightCopyrightRestrictions = rightCopyrightRestrictions;
    }

    public void setRightResourceCosts(String rightResourceCosts) {
        this.rightResourceCosts = rightResourceCosts;
    }

    public void setRightResourcePricing(Integer rightResourcePricing) {
        this.rightResourcePricing = rightResourcePricing;
    }

    public void setRightUploader(String rightUploader) {
        this.rightUploader = rightUploader;
    }

    public void setSumOfDVideoLength(Integer sumOfDVideoLength) {
        this.sumOfDVideoLength = sumOfDVideoLength;
    }

    public void setSurvivalContributor(String survivalContributor) {
        this.survivalContributor = survivalContributor;
    }

    public void setSurvivalVersion(String survivalVersion) {
        this.survivalVersion = survivalVersion;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setVideoCount(Integer videoCount) {
        this.videoCount = videoCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public static class ResBasicFileBean {
    }



    /**
     * One label record of a resource. Being static, it holds no reference to a ResourceBean
     * object; it keeps only the resBasicId string.
     */
    public static class ResBasicLabelBean {

        private String id;
        private String resBasicId;
        private String warehouseLabelType;
        private String warehouseLabelCode;
        private String labelName;
        private String resWarehouseLabelConfigId;
        private String resWarehouseId;
        /**
         * deletedFlag is a boxed Boolean, so it has three states: true, false, and null when
         * unset. An if test on a null value throws NullPointerException during unboxing.
         */
        private Boolean deletedFlag;
        private String createdTime;
        private String createdBy;
        private String updatedTime;
        private String updatedBy;
        /**
         * Typed as Object, so the getter gives no compile-time shape. Callers must check the
         * runtime type before casting, or a ClassCastException follows.
         */
        private Object warehouseLabelCodePath;

        public String getCreatedBy() {
            return createdBy;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public Boolean getDeletedFlag() {
            return deletedFlag;
        }

        public String getId() {
            return id;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getResBasicId() {
            return resBasicId;
        }

        public String getResWarehouseId() {
            return resWarehouseId;
        }

        public String getResWarehouseLabelConfigId() {
            return resWarehouseLabelConfigId;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public String getWarehouseLabelCode() {
            return warehouseLabelCode;
        }

        /**
         * Returns the stored object as is, so a caller that mutates it changes the state this bean
         * holds.
         */
        public Object getWarehouseLabelCodePath() {
            return warehouseLabelCodePath;
        }

        public String getWarehouseLabelType() {
            return warehouseLabelType;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDeletedFlag(Boolean deletedFlag) {
            this.deletedFlag = deletedFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setResBasicId(String resBasicId) {
            this.resBasicId = resBasicId;
        }

        public void setResWarehouseId(String resWarehouseId) {
            this.resWarehouseId = resWarehouseId;
        }

        public void setResWarehouseLabelConfigId(String resWarehouseLabelConfigId) {
            this.resWarehouseLabelConfigId = resWarehouseLabelConfigId;
        }

        public void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public void setWarehouseLabelCode(String warehouseLabelCode) {
            this.warehouseLabelCode = warehouseLabelCode;
        }

        public void setWarehouseLabelCodePath(Object warehouseLabelCodePath) {
            this.warehouseLabelCodePath = warehouseLabelCodePath;
        }

        public void setWarehouseLabelType(String warehouseLabelType) {
            this.warehouseLabelType = warehouseLabelType;
        }
    }

    /**
     * One file record of a resource. Like the label class, it is static and refers to its resource
     * only through the resBasicId string.
     */
    public static class ResMultipleBasicFileBean {

        private String id;
        private String resBasicId;
        /**
         * The url is stored as a raw string; the setter applies no validation or encoding.
         */
        private String url;
        private String fileType;
        /**
         * fileSize is a Double with no unit fixed here. It is null until set, and unboxing null
         * throws NullPointerException.
         */
        private Double fileSize;
        /**
         * synchronizeState, preheatingStatus and isOcr are boxed Integers whose values this class
         * does not limit. Each may be null.
         */
        private Integer synchronizeState;
        private String transcodingType;
        private Integer preheatingStatus;
        private Integer isOcr;
        private String fileName;

        public String getFileName() {
            return fileName;
        }

        public Double getFileSize() {
            return fileSize;
        }

        public String getFileType() {
            return fileType;
        }

        public String getId() {
            return id;
        }

        public Integer getIsOcr() {
            return isOcr;
        }

        public Integer getPreheatingStatus() {
            return preheatingStatus;
        }

        public String getResBasicId() {
            return resBasicId;
        }

        public Integer getSynchronizeState() {
            return synchronizeState;
        }

        public String getTranscodingType() {
            return transcodingType;
        }

        public String getUrl() {
            return url;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileSize(Double fileSize) {
            this.fileSize = fileSize;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsOcr(Integer isOcr) {
            this.isOcr = isOcr;
        }

        public void setPreheatingStatus(Integer preheatingStatus) {
            this.preheatingStatus = preheatingStatus;
        }

        public void setResBasicId(String resBasicId) {
            this.resBasicId = resBasicId;
        }

        public void setSynchronizeState(Integer synchronizeState) {
            this.synchronizeState = synchronizeState;
        }

        public void setTranscodingType(String transcodingType) {
            this.transcodingType = transcodingType;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
