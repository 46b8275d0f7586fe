/*
 * Holds one entry's state for an exercise screen. It stores an id, a position and a total count,
 * answer and content text, the ids and type of the owning exercise, a score string, and two
 * boolean flags for right and selected. All fields have plain accessors and no logic, so index and
 * total are never checked against each other.
 */
package com.zalvator.sms.exercise.bean;

import java.io.Serializable;

public class FillOptionBean implements Serializable{

    private String id;

    /**
     * Defaults to 0, the same as index, so an unset bean reads as position 0 of 0.
     */
    private int total;

    private int index;

    private String answer;
    private String content;
    private String exerciseId;

    private String exerciseResId;
    private String exerciseType;


    private String exerciseScore;
    private String recordId;
    /**
     * The field is named isRight, but its accessors are isRight() and setRight(). Bean
     * introspection therefore sees a property called right, while a field-based mapper sees
     * isRight.
     */
    private boolean isRight;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getExerciseResId() {
        return exerciseResId;
    }

    public void setExerciseResId(String exerciseResId) {
        this.exerciseResId = exerciseResId;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public String getExerciseScore() {
        return exerciseScore;
    }

    public void setExerciseScore(String exerciseScore) {
        this.exerciseScore = exerciseScore;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
