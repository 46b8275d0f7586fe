/*
 * Holds one option of a judge question along with the exercise it belongs to. It stores the
 * exercise's ids, type and score, the submission id, right and selected flags, the option id, an
 * answer marker, the displayed text, and the option's position among totalOption. No method does
 * more than read or write a single field.
 */
package com.zalvator.sms.exercise.bean;

import java.io.Serializable;

public class JudgeOptionBean implements Serializable{

    //试题ID
    private String exerciseId;
    //试题资源ID
    private String exerciseResId;
    // 题型
    private String exerciseType;
    //试题分值
    private String exerciseScore;
    //提交ID
    private String recordId;

    //答题正确还是错误
    private boolean isRight;
    //是否选中
    private boolean select;
    //选项ID
    private String id;

    /**
     * A String rather than a boolean, so its meaning rests on the values the caller stores; it is
     * kept separate from the isRight flag.
     */
    private String isAnswer;

    //判断选项内容
    private String name;
    //位置
    private int currentIndex;
    //总共 options
    private int totalOption;

    /**
     * Position and total are independent ints that default to 0, and nothing keeps currentIndex
     * below totalOption.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getTotalOption() {
        return totalOption;
    }

    public void setTotalOption(int totalOption) {
        this.totalOption = totalOption;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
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

    /**
     * Returns the isRight field; paired with setRight below, bean introspection names this
     * property right rather than isRight.
     */
    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }
}
