/*
 * Read-only holder for the id in a paper-submission result. It declares no setter.
 */
package com.zalvator.sms.exercise.bean;

/**
 * 提交试卷的结果
 */
public class CommitResultBean {

    private String id;

    public String getId() {
        return id;
    }
}
