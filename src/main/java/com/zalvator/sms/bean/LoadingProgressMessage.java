/*
 * Carries one download progress value, set once in the constructor; its range is not checked here.
 */
package com.zalvator.sms.bean;

/**
 * 类描述:安装包下载进度的消息
 */
public class LoadingProgressMessage {

    private int progress;

    public LoadingProgressMessage(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
