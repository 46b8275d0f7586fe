/*
 * Plain holder for a question's header: id, name, type code and score, all kept as strings. The id
 * can be set but has no getter here, while name, type and score have both.
 */
package com.zalvator.sms.exercise.bean;

/**
 * 题目标题(题号、题型、分值)
 */
public class ExerciseBean {

    private String id;
    private String name;
    /** 1 单选, 2 多选, 3 判断, 4 填空, 其他 简答 */
    private String type;
    /**
     * The score is a string, so a caller that needs to add or compare scores must parse it first.
     */
    private String score;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
