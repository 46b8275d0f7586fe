/*
 * Carries six result figures for a finished exercise. All are held as Strings with plain getters
 * and setters, so a caller must parse a count or rate before doing arithmetic on it. Nothing
 * checks that a value is numeric or that the right count stays within the total count.
 */
package com.zalvator.sms.exercise.bean;

import java.io.Serializable;

public class ExerciseAnalysisHeadBean implements Serializable{

    /**
     * Kept as text, so a null or non-numeric value reaches whichever code later parses it.
     */
    private String correctRate;
    private String rightCount;
    private String score;
    private String submitTime;
    private String teacherRemark;
    private String totalCount;

    public String getCorrectRate() {
        return correctRate;
    }

    public String getRightCount() {
        return rightCount;
    }

    public String getScore() {
        return score;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getTeacherRemark() {
        return teacherRemark;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public void setRightCount(String rightCount) {
        this.rightCount = rightCount;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setTeacherRemark(String teacherRemark) {
        this.teacherRemark = teacherRemark;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
