/*
 * Wraps one FileDownloadInfoEntity reference. The constructor and setter store it without copying,
 * so changes to the entity show through this message.
 */
package com.zalvator.sms.bean;

import com.zalvator.sms.db.entity.FileDownloadInfoEntity;

public class FileDownloadMessage {

    private FileDownloadInfoEntity downInfo;

    public FileDownloadMessage(FileDownloadInfoEntity downInfo) {
        this.downInfo = downInfo;
    }

    public FileDownloadInfoEntity getDownInfo() {
        return downInfo;
    }

    public void setDownInfo(FileDownloadInfoEntity downInfo) {
        this.downInfo = downInfo;
    }
}
