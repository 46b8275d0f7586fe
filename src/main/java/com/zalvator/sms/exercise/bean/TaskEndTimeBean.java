/*
 * Pairs an end time held as text with an int end type, both stored and returned unchanged;
 * taskEndType reads 0 until it is set.
 */
package com.zalvator.sms.exercise.bean;

import java.io.Serializable;

public class TaskEndTimeBean implements Serializable {
    private String endTime;
    private int taskEndType;

    public String getEndTime() {
        return this.endTime;
    }

    public int getTaskEndType() {
        return this.taskEndType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTaskEndType(int taskEndType) {
        this.taskEndType = taskEndType;
    }
}
