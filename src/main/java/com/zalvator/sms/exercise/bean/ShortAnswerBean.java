/*
 * Carries one written-answer question as a flat record: ids for the exercise, resource, question
 * and answer record, plus content, image and score. All fields are String and are passed in and
 * out unchanged.
 */
package com.zalvator.sms.exercise.bean;

import java.io.Serializable;

/**
 * 简答题
 */
public class ShortAnswerBean implements Serializable {
    /**
     * Stored as given, with no length, empty or null check.
     */
    private String content;
    private String exerciseId;//练习ID
    private String exerciseResId;//教育资源ID
    /**
     * Score as text; any sum or comparison needs parsing, which throws NumberFormatException on
     * non-numeric text.
     */
    private String exerciseScore;//总分
    private String exerciseType;//题目类型
    private String id;//题目id
    /**
     * Plain String with no format check.
     */
    private String image;
    /**
     * Every field is a String, so Java serialization can write the whole object.
     */
    private String recordId;//学生答题记录ID

    public String getContent() {
        return this.content;
    }

    public String getExerciseId() {
        return this.exerciseId;
    }

    public String getExerciseResId() {
        return this.exerciseResId;
    }

    public String getExerciseScore() {
        return this.exerciseScore;
    }

    public String getExerciseType() {
        return this.exerciseType;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    /**
     * Returns null until setRecordId is called.
     */
    public String getRecordId() {
        return this.recordId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setExerciseResId(String exerciseResId) {
        this.exerciseResId = exerciseResId;
    }

    public void setExerciseScore(String exerciseScore) {
        this.exerciseScore = exerciseScore;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
