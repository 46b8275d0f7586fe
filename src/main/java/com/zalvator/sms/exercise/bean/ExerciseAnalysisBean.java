/*
 * Holds four text fields of an exercise analysis, each with a plain getter and setter and no other
 * logic. Every field stays null until its setter runs, and the class is Serializable, so an
 * instance can pass through Java serialization as a whole.
 */
package com.zalvator.sms.exercise.bean;

import java.io.Serializable;

public class ExerciseAnalysisBean implements Serializable{

    private String analysis;
    private String answer;
    private String teacherNote;
    private String teacherReview;

    public String getAnalysis() {
        return analysis;
    }

    public String getAnswer() {
        return answer;
    }

    public String getTeacherNote() {
        return teacherNote;
    }

    public String getTeacherReview() {
        return teacherReview;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setTeacherNote(String teacherNote) {
        this.teacherNote = teacherNote;
    }

    public void setTeacherReview(String teacherReview) {
        this.teacherReview = teacherReview;
    }
}
