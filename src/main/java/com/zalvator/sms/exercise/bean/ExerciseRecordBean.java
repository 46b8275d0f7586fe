/*
 * Holds a task's record summary: end time, question count, task name and teacher id, plus a list
 * of nested Record entries. Each Record has counts of true and false answers, a rate, a log type
 * and a commit time. Both classes are Serializable, which Java serialization needs for the outer
 * bean because the list elements are written along with it.
 */
package com.zalvator.sms.exercise.bean;

import java.io.Serializable;
import java.util.List;

public class ExerciseRecordBean implements Serializable{

    private String endTime;
    /**
     * A primitive int, so an unset value reads as 0 rather than null.
     */
    private int questionSum;
    private String taskName;
    private String teacherId;
    private List<Record> testAnalysisList;

    public String getEndTime() {
        return endTime;
    }

    public int getQuestionSum() {
        return questionSum;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public List<Record> getTestAnalysisList() {
        return testAnalysisList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setQuestionSum(int questionSum) {
        this.questionSum = questionSum;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTestAnalysisList(List<Record> testAnalysisList) {
        this.testAnalysisList = testAnalysisList;
    }

    /**
     * Static, so it needs no outer instance. trueNum, falseNum and trueRate are stored
     * independently, so nothing keeps the rate in step with the two counts.
     */
    public static class Record implements Serializable {

        private String commitTime;
        private int falseNum;
        private String id;
        private int logType;
        private int trueNum;
        /**
         * An int, so a fractional rate cannot be stored; the scale is whatever the caller puts in.
         */
        private int trueRate;

        public String getCommitTime() {
            return commitTime;
        }

        public int getFalseNum() {
            return falseNum;
        }

        public String getId() {
            return id;
        }

        public int getLogType() {
            return logType;
        }

        public int getTrueNum() {
            return trueNum;
        }

        public int getTrueRate() {
            return trueRate;
        }

        public void setCommitTime(String commitTime) {
            this.commitTime = commitTime;
        }

        public void setFalseNum(int falseNum) {
            this.falseNum = falseNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogType(int logType) {
            this.logType = logType;
        }

        public void setTrueNum(int trueNum) {
            this.trueNum = trueNum;
        }

        public void setTrueRate(int trueRate) {
            this.trueRate = trueRate;
        }
    }
}
