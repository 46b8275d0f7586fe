/*
 * Read-only holder of the app update details returned by the server: package path and name,
 * displayed version, size, a remark and the update policy. It has getters only.
 */
package com.zalvator.sms.bean;

/**
 * 类描述:应用版本更新信息
 */
public class AppUpdateInfoBean {

    private String filePath;
    private String fileName;
    private String versionDisplay;
    private String fileSize;
    /** 1 可选更新, 2 强制更新 */
    private int updatePolicy;
    private String remark;

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getVersionDisplay() {
        return versionDisplay;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getUpdatePolicy() {
        return updatePolicy;
    }

    public String getRemark() {
        return remark;
    }
}
