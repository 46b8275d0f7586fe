/*
 * Holds the display data for one test entry: paper, task and teacher ids and names, an end time, a
 * question count, two finish-state codes, a type string and a submission log id. All fields are
 * plain mutable values with no checks, and each starts null.
 */
package com.zalvator.sms.bean;

/**
 * 课程测试 /用于显示的信息bean
 */
public class CourseTestBean {
    /**
     * 试卷ID
     */
    private String paperId;
    /**
     * 试卷名称
     */
    private String testPaperName;
    /**
     * 题目信息总数量
     */
    private Integer testPaperNum;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 任务ID
     */
    private String taskId;
    /**
     * 任务名称
     */
    private String taskName;
    /**
     * 任务教师
     */
    private String teacherId;
    /**
     * 试题ID
     */
    private String resBasicId;
    /**
     * 课程任务已结束、未开始--0 相反则1
     */
    private Integer taskFinishType;
    /**
     * paperId为空传2？
     */
    private String type;
    /**
     * 是否结束 0：未完成 1：已完成
     */
    private Integer testFinishType;
    /**
     * 试卷提交记录ID
     */
    private String testLogId;

    /**
     * The end time stays raw text. No parsing or comparison with the current time is done here.
     */
    public String getEndTime() {
        return endTime;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getResBasicId() {
        return resBasicId;
    }

    /**
     * Returns the boxed Integer as stored. It is null until set, so unboxing it into an int before
     * a null check throws NullPointerException.
     */
    public Integer getTaskFinishType() {
        return taskFinishType;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    /**
     * The same null rule as getTaskFinishType applies: this finish code is an Integer that may be
     * null.
     */
    public Integer getTestFinishType() {
        return testFinishType;
    }

    public String getTestLogId() {
        return testLogId;
    }

    public String getTestPaperName() {
        return testPaperName;
    }

    /**
     * The count is an Integer and is null when the value was never supplied.
     */
    public Integer getTestPaperNum() {
        return testPaperNum;
    }

    /**
     * type is a free String. Nothing here restricts it to particular values or ties it to paperId.
     */
    public String getType() {
        return type;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setResBasicId(String resBasicId) {
        this.resBasicId = resBasicId;
    }

    public void setTaskFinishType(Integer taskFinishType) {
        this.taskFinishType = taskFinishType;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTestFinishType(Integer testFinishType) {
        this.testFinishType = testFinishType;
    }

    public void setTestLogId(String testLogId) {
        this.testLogId = testLogId;
    }

    public void setTestPaperName(String testPaperName) {
        this.testPaperName = testPaperName;
    }

    public void setTestPaperNum(Integer testPaperNum) {
        this.testPaperNum = testPaperNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
