/*
 * Mutable holder for one type string that names the filter currently chosen on the analysis page.
 */
package com.zalvator.sms.exercise.bean;

/**
 * 解析页的切换项(全部题目/只看错题)
 */
public class ExerciseAnalysisChangeBean {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
