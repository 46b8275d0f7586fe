/*
 * Describes one resource by id and name together with its files. Each file carries a url, a file
 * type, an md5 string and an encryptUrl typed as Object. The class only stores these values and
 * checks nothing.
 */
package com.zalvator.sms.bean;

import java.util.List;

public class BookResARBean {

    private String id;
    private String resourceName;
    private List<ResMultipleBasicFileBean> resMultipleBasicFile;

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

    public List<ResMultipleBasicFileBean> getResMultipleBasicFile() {
        return resMultipleBasicFile;
    }

    public void setResMultipleBasicFile(List<ResMultipleBasicFileBean> resMultipleBasicFile) {
        this.resMultipleBasicFile = resMultipleBasicFile;
    }

    public static class ResMultipleBasicFileBean {

        /**
         * Typed as Object, so it can hold any value. A caller has to check the runtime type before
         * casting, or the cast throws ClassCastException.
         */
        private Object encryptUrl;
        private String url;
        private String fileType;
        /**
         * Only stored here; nothing in this class computes the digest or compares it with a file.
         */
        private String md5;

        public Object getEncryptUrl() {
            return encryptUrl;
        }

        public void setEncryptUrl(Object encryptUrl) {
            this.encryptUrl = encryptUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }
}
