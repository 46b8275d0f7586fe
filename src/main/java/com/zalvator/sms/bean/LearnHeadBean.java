/*
 * Holds three summary values as Strings rather than numbers, so callers display them directly or
 * parse them themselves. Each is null until set, and nothing here validates or formats them.
 */
package com.zalvator.sms.bean;

/**
 * 代表顶部用户学习简介的item
 */

public class LearnHeadBean {

    private String courseSum;
    private String learnTimeSum;
    private String todayLearnTimeSum;

    public String getCourseSum() {
        return courseSum;
    }

    public String getLearnTimeSum() {
        return learnTimeSum;
    }

    public String getTodayLearnTimeSum() {
        return todayLearnTimeSum;
    }

    public void setCourseSum(String courseSum) {
        this.courseSum = courseSum;
    }

    public void setLearnTimeSum(String learnTimeSum) {
        this.learnTimeSum = learnTimeSum;
    }

    public void setTodayLearnTimeSum(String todayLearnTimeSum) {
        this.todayLearnTimeSum = todayLearnTimeSum;
    }
}
