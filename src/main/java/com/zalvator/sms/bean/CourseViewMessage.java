/*
 * Carries a course's viewer count as a message object; the count is fixed at construction.
 */
package com.zalvator.sms.bean;

/**
 * 类描述:课程学习人数的消息
 */
public class CourseViewMessage {

    private int viewCount;

    public CourseViewMessage(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getViewCount() {
        return viewCount;
    }
}
