/*
 * Read-only result of an AR scan recognition. It describes one matched resource by type code,
 * path, name, id and file name, and provides getters only.
 */
package com.zalvator.sms.bean;

/**
 * 类描述:AR扫描识别到的资源
 */
public class UnityScanResBean {

    /** 0 视频, 1 模型, 2 链接 */
    private int resourceType;
    private String resourcePath;
    private String resourceName;
    private String resourceId;
    private String fileName;

    public int getResourceType() {
        return resourceType;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getFileName() {
        return fileName;
    }
}
