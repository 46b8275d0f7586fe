/*
 * Holds the header data of one resource as a plain mutable bean: text fields, three int fields and
 * a list of attached file entries. Each field is read and written only through its matching getter
 * and setter. No method validates, converts or copies anything, so whatever a caller sets is
 * returned as is. Instances share no state beyond their own fields and need no particular call
 * order.
 */
package com.zalvator.sms.bean;

import java.io.Serializable;
import java.util.List;

public class BookInfoHeadBean {
    private String resourceDescription;
    private String id;
    private String createdBy;
    /**
     * Counts and the score are kept as strings. A caller that needs numbers must parse them and
     * handle null, since an unset String field stays null.
     */
    private String sectionCount;
    /**
     * Unlike the string fields, competence, compliments and evaluted are primitives. When never
     * set they read as 0, so a stored 0 cannot be told apart from an unset value.
     */
    private int competence;
    private String evaluateScore;
    private String arResourceCount;
    private String smsResourceCount;
    private String releaseStatus;
    private String coverPhoto;
    private String resourceName;
    private String evaluateCount;
    private String rightCopyrightGroup;
    private String rightCopyrightPersonal;
    private int compliments;
    private int evaluted;
    /**
     * Null until setResMultipleBasicFile is called, so a new bean has no list rather than an empty
     * one.
     */
    private List<ResMultipleBasicFileBean> resMultipleBasicFile;

    /**
     * Static, so an entry can be created and passed around without any enclosing bean. It
     * implements Serializable, so an entry can go through Java serialization by itself.
     */
    public static class ResMultipleBasicFileBean implements Serializable {


        private String fileType;
        private String url;
        private String fileName;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        /**
         * fileSize is a boxed Double and may be null, so unboxing it into a double without a check
         * throws NullPointerException. fileByteSize is a separate string value.
         */
        private Double fileSize;
        private String fileByteSize;
        /**
         * This id belongs to the file entry and is a separate field from the enclosing bean's id.
         */
        private String id;
        private String resBasicId;

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Double getFileSize() {
            return fileSize;
        }

        public void setFileSize(Double fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileByteSize() {
            return fileByteSize;
        }

        public void setFileByteSize(String fileByteSize) {
            this.fileByteSize = fileByteSize;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResBasicId() {
            return resBasicId;
        }

        public void setResBasicId(String resBasicId) {
            this.resBasicId = resBasicId;
        }
    }

    public String getResourceDescription() {
        return resourceDescription;
    }

    public void setResourceDescription(String resourceDescription) {
        this.resourceDescription = resourceDescription;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(String sectionCount) {
        this.sectionCount = sectionCount;
    }

    public int getCompetence() {
        return competence;
    }

    public void setCompetence(int competence) {
        this.competence = competence;
    }

    public String getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(String evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public String getArResourceCount() {
        return arResourceCount;
    }

    public void setArResourceCount(String arResourceCount) {
        this.arResourceCount = arResourceCount;
    }

    public String getSmsResourceCount() {
        return smsResourceCount;
    }

    public void setSmsResourceCount(String smsResourceCount) {
        this.smsResourceCount = smsResourceCount;
    }

    public String getReleaseStatus() {
        return releaseStatus;
    }

    public void setReleaseStatus(String releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(String evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public String getRightCopyrightGroup() {
        return rightCopyrightGroup;
    }

    public void setRightCopyrightGroup(String rightCopyrightGroup) {
        this.rightCopyrightGroup = rightCopyrightGroup;
    }

    public String getRightCopyrightPersonal() {
        return rightCopyrightPersonal;
    }

    public void setRightCopyrightPersonal(String rightCopyrightPersonal) {
        this.rightCopyrightPersonal = rightCopyrightPersonal;
    }

    public int getCompliments() {
        return compliments;
    }

    public void setCompliments(int compliments) {
        this.compliments = compliments;
    }

    public int getEvaluted() {
        return evaluted;
    }

    public void setEvaluted(int evaluted) {
        this.evaluted = evaluted;
    }

    /**
     * Returns the stored reference, or null if never set, so callers iterating it should check for
     * null first. Changes made through the returned list show up in this bean.
     */
    public List<ResMultipleBasicFileBean> getResMultipleBasicFile() {
        return resMultipleBasicFile;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes the caller makes to that
     * list are seen here. Passing null clears it.
     */
    public void setResMultipleBasicFile(List<ResMultipleBasicFileBean> resMultipleBasicFile) {
        this.resMultipleBasicFile = resMultipleBasicFile;
    }
}
