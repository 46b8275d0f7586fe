/*
 * Wraps a list of exercise records in one Serializable object. Each nested Record carries a course
 * id, commit time, true and false counts, a rate, a log type and an id. The wrapper adds nothing
 * beyond the list, which is null until set and is stored exactly as given.
 */
package com.zalvator.sms.exercise.bean;

import java.io.Serializable;
import java.util.List;

public class FreeExerciseRecordBean implements Serializable{


    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /**
     * Has the same fields as ExerciseRecordBean.Record plus bkcourseId, yet it is a separate type,
     * so a change to one does not reach the other. It is Serializable because the wrapper's list
     * elements are written along with it.
     */
    public static class Record implements Serializable {

        private String bkcourseId;
        private String commitTime;
        private int falseNum;
        private String id;
        private int logType;
        private int trueNum;
        private int trueRate;

        public String getBkcourseId() {
            return bkcourseId;
        }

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

        public void setBkcourseId(String bkcourseId) {
            this.bkcourseId = bkcourseId;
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
