/*
 * Carries one option of a single-choice question, together with the question's ids, score and
 * type, the option's position among the options, and two selection flags. Getters and setters only
 * read and write fields. Nothing here keeps select, isRight and isAnswer in step or limits the
 * index.
 */
package com.zalvator.sms.exercise.bean;

import java.io.Serializable;

/**
 * 单选题
 */
public class SingleOptionBean implements Serializable {
    /**
     * No check keeps this within totalOption: currentIndex 5 with totalOption 4 is stored as
     * given, and both read 0 when never set.
     */
    private int currentIndex;//当前item位置
    private String exerciseId;//练习ID
    private String exerciseResId;//教育资源ID
    private String exerciseScore;//总分
    private String exerciseType;//题目类型
    private String id;//题目id
    /**
     * Text flag, separate from the boolean isRight below; setting one leaves the other unchanged.
     */
    private String isAnswer;//是否是正确答案
    private String itemAnswer;
    private String name;
    private String recordId;//学生答题记录ID
    /**
     * Primitive boolean read through isSelect, and false until setSelect(true) is called.
     */
    private boolean select;
    private int totalOption;//总选项
    private String url;

    /**
     * Because the accessors are isRight and setRight, JavaBean naming calls this property right,
     * not isRight; renaming them changes that property name.
     */
    private boolean isRight;//是否是正确答案

    public int getCurrentIndex() {
        return this.currentIndex;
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

    public String getIsAnswer() {
        return this.isAnswer;
    }

    public String getItemAnswer() {
        return this.itemAnswer;
    }

    public String getName() {
        return this.name;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public int getTotalOption() {
        return this.totalOption;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isRight() {
        return this.isRight;
    }

    public boolean isSelect() {
        return this.select;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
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

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    public void setItemAnswer(String itemAnswer) {
        this.itemAnswer = itemAnswer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRight(boolean isRight) {
        this.isRight = isRight;
    }

    /**
     * Sets only this option's flag; clearing the other options of the same question is not done
     * here.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTotalOption(int totalOption) {
        this.totalOption = totalOption;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
