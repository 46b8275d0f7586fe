/*
 * Holds the URL returned for an uploaded file; read-only.
 */
package com.zalvator.sms.bean;

/**
 * 类描述:文件上传的结果
 */
public class UploadResBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
