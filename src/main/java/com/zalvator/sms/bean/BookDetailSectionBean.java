/*
 * Holds a tree of book sections. Each section has an id, a name, a sort number, its resources and
 * a list of child sections of the same type, so nesting can go to any depth. A second, independent
 * set of fields (name, parentId, sectionResourceList) sits beside the first, and nothing here
 * keeps the two sets in step. The nested ResourceBean mixes values received from outside with
 * client-side display state and a download entity. No method computes anything: every getter
 * returns the stored reference.
 */
package com.zalvator.sms.bean;

import com.zalvator.sms.db.entity.FileDownloadInfoEntity;

import java.util.List;

public class BookDetailSectionBean {

    private String id;
    private String sectionName;
    /**
     * Stored as text. Comparing two of these as strings puts "10" before "9", so numeric ordering
     * needs parsing first.
     */
    private String sortNumber;
    private List<ResourceBean> resourceList;

    /**
     * Self-typed, which is what makes the structure a tree. Nothing here limits the depth or
     * detects a section that lists itself.
     */
    private List<BookDetailSectionBean> child;

    public String getId() {
        return id;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSortNumber() {
        return sortNumber;
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it changes this bean.
     */
    public List<ResourceBean> getResourceList() {
        return resourceList;
    }

    public List<BookDetailSectionBean> getChild() {
        return child;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setResourceList(List<ResourceBean> resourceList) {
        this.resourceList = resourceList;
    }

    public void setChild(List<BookDetailSectionBean> child) {
        this.child = child;
    }

    /**
     * Separate from sectionName, resourceList and child above. Setting one field of a pair does
     * not update the other.
     */
    private String name;
    private String parentId;
    private List<ResourceBean> sectionResourceList;

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public List<ResourceBean> getSectionResourceList() {
        return sectionResourceList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSectionResourceList(List<ResourceBean> sectionResourceList) {
        this.sectionResourceList = sectionResourceList;
    }

    /**
     * One resource inside a section. Its fields come in two groups: values describing the resource
     * and its files, and client-side state such as the download flags, the display type text, the
     * icon and downloadInfo.
     */
    public static class ResourceBean {

        private String id;
        private String resourceName;
        private String resourceSubType;
        private String resourceType;
        private String resourceTypeName;
        /**
         * A resource can carry several files, each described by the nested file class below.
         */
        private List<ResMultipleBasicFileBean> resMultipleBasicFile;
        private String url;
        /**
         * Each boolean here defaults to false until it is set.
         */
        private boolean haveUpdate;
        private String skillResourceFormat;
        private String skillSize;
        private boolean hasDownload;
        private boolean isRecent;

        private String resTypeStr;
        /**
         * Defaults to 0 when never set.
         */
        private int resTypeIcon;
        private List<ClassificationBean> classificationRes;
        private String coverPhoto;



        /**
         * Describes one file of a resource. BookInfoChapterBaseBean and BookInfoHeadBean declare
         * nested classes with the same field names, but they are distinct types and cannot be
         * assigned to one another.
         */
        public static class ResMultipleBasicFileBean {

            private String id;
            private String resBasicId;
            private String url;
            private String fileName;

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            private String fileType;

            /**
             * fileSize is a boxed Double and may be null. Unboxing a null value into a double
             * throws NullPointerException.
             */
            public Double getFileSize() {
                return fileSize;
            }

            public void setFileSize(Double fileSize) {
                this.fileSize = fileSize;
            }

            private Double fileSize;

            public String getFileByteSize() {
                return fileByteSize;
            }

            public void setFileByteSize(String fileByteSize) {
                this.fileByteSize = fileByteSize;
            }

            /**
             * Held as text next to the numeric fileSize; nothing here derives one from the other.
             */
            private String fileByteSize;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }
        }


        public FileDownloadInfoEntity getDownloadInfo() {
            return downloadInfo;
        }

        public void setDownloadInfo(FileDownloadInfoEntity downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        /**
         * Holds a reference to a database entity from the db package. This bean neither loads nor
         * saves it.
         */
        private FileDownloadInfoEntity downloadInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getResourceSubType() {
            return resourceSubType;
        }

        public void setResourceSubType(String resourceSubType) {
            this.resourceSubType = resourceSubType;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public String getResourceTypeName() {
            return resourceTypeName;
        }

        public void setResourceTypeName(String resourceTypeName) {
            this.resourceTypeName = resourceTypeName;
        }

        public List<ClassificationBean> getClassificationRes() {
            return classificationRes;
        }

        public void setClassificationRes(List<ClassificationBean> classificationRes) {
            this.classificationRes = classificationRes;
        }

        public String getCoverPhoto() {
            return coverPhoto;
        }

        public void setCoverPhoto(String coverPhoto) {
            this.coverPhoto = coverPhoto;
        }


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

        public String getResBasicFileId() {
            return resBasicFileId;
        }

        public void setResBasicFileId(String resBasicFileId) {
            this.resBasicFileId = resBasicFileId;
        }

        public int getResTypeIcon() {
            return resTypeIcon;
        }

        public void setResTypeIcon(int resTypeIcon) {
            this.resTypeIcon = resTypeIcon;
        }

        public String getResTypeStr() {
            return resTypeStr;
        }

        public void setResTypeStr(String resTypeStr) {
            this.resTypeStr = resTypeStr;
        }

        /**
         * Declared after their accessors; field order has no effect on behaviour.
         */
        private String resCourseSectionId;
        private String resBasicId;
        private String resBasicFileId;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isHaveUpdate() {
            return haveUpdate;
        }

        public void setHaveUpdate(boolean haveUpdate) {
            this.haveUpdate = haveUpdate;
        }

        public String getSkillResourceFormat() {
            return skillResourceFormat;
        }

        public void setSkillResourceFormat(String skillResourceFormat) {
            this.skillResourceFormat = skillResourceFormat;
        }

        public String getSkillSize() {
            return skillSize;
        }

        public void setSkillSize(String skillSize) {
            this.skillSize = skillSize;
        }

        public boolean isHasDownload() {
            return hasDownload;
        }

        public void setHasDownload(boolean hasDownload) {
            this.hasDownload = hasDownload;
        }

        public boolean isRecent() {
            return isRecent;
        }

        /**
         * Under JavaBeans naming, isRecent() and setRecent() describe a property called recent,
         * not isRecent.
         */
        public void setRecent(boolean recent) {
            isRecent = recent;
        }

        /**
         * Returns the stored list reference, which may be null if it was never set.
         */
        public List<ResMultipleBasicFileBean> getResMultipleBasicFile() {
            return resMultipleBasicFile;
        }

        public void setResMultipleBasicFile(List<ResMultipleBasicFileBean> resMultipleBasicFile) {
            this.resMultipleBasicFile = resMultipleBasicFile;
        }
    }
}
