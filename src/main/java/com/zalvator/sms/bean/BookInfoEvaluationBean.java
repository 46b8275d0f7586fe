/*
 * Read-only record of one evaluation, holding its id, text, score, author id, creation time, and
 * the author's real name and photo. The score and time are kept as strings and are not parsed.
 */
package com.zalvator.sms.bean;

/**
 * 类描述:教材/课程的评价
 */
public class BookInfoEvaluationBean {

    private String id;
    private String content;
    private String score;
    private String createdBy;
    private String createdTime;
    private String realName;
    private String photo;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhoto() {
        return photo;
    }
}
