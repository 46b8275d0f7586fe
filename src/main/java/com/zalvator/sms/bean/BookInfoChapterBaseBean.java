/*
 * Serializable holder for a learning flag, a list of chapter beans and a list of files. The file
 * list and its accessors use BookInfoHeadBean's nested file class. The nested class declared here
 * is a separate type that this class's own fields and accessors do not refer to.
 */
package com.zalvator.sms.bean;

import java.io.Serializable;
import java.util.List;

public class BookInfoChapterBaseBean implements Serializable{


    /**
     * An int, so it is 0 until set.
     */
    private int learningFlag;
    private List<BookInfoChapterBean> courseSectionList;
    /**
     * Typed with BookInfoHeadBean.ResMultipleBasicFileBean, so only instances of that class can be
     * placed in this list.
     */
    private List<BookInfoHeadBean.ResMultipleBasicFileBean> resMultipleBasicFile;

    /**
     * Carries the same fields as the other nested file classes: id, url, file name, type, byte
     * size as text, resBasicId and a boxed size.
     */
    public static class ResMultipleBasicFileBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String url;
        private String fileName;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        private String fileType;
        private String fileByteSize;
        private String resBasicId;
        /**
         * Boxed, so it can be null; unboxing it into a double in that case throws
         * NullPointerException.
         */
        private Double fileSize;

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFileByteSize() {
            return fileByteSize;
        }

        public void setFileByteSize(String fileByteSize) {
            this.fileByteSize = fileByteSize;
        }

        public String getResBasicId() {
            return resBasicId;
        }

        public void setResBasicId(String resBasicId) {
            this.resBasicId = resBasicId;
        }

        public Double getFileSize() {
            return fileSize;
        }

        public void setFileSize(Double fileSize) {
            this.fileSize = fileSize;
        }
    }


    public int getLearningFlag() {
        return learningFlag;
    }

    public void setLearningFlag(int learningFlag) {
        this.learningFlag = learningFlag;
    }

    public List<BookInfoChapterBean> getCourseSectionList() {
        return courseSectionList;
    }

    public void setCourseSectionList(List<BookInfoChapterBean> courseSectionList) {
        this.courseSectionList = courseSectionList;
    }

    /**
     * Returns the stored list reference rather than a copy.
     */
    public List<BookInfoHeadBean.ResMultipleBasicFileBean> getResMultipleBasicFile() {
        return resMultipleBasicFile;
    }

    public void setResMultipleBasicFile(List<BookInfoHeadBean.ResMultipleBasicFileBean> resMultipleBasicFile) {
        this.resMultipleBasicFile = resMultipleBasicFile;
    }
}
