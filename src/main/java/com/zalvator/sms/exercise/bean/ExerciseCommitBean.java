/*
 * Models a submission of answers as a tree: the outer bean names the course, section, resource and
 * teacher and holds a list of UserQuestion, and each UserQuestion holds a list of
 * UserQuestionItem. Callers build the tree top-down with setters. None of the three classes copies
 * or checks what it is given, so a list passed in stays shared with the caller. Unlike most
 * sibling beans, none of the three implements Serializable.
 */
package com.zalvator.sms.exercise.bean;

import java.util.List;

/**
 * 提交练习Bean
 */

public class ExerciseCommitBean {

    private String bkcourseId;
    private String bksectionId;
    private String businessId;
    private String id;
    /**
     * An int flag set by the caller; the bean puts no range on it, and it reads as 0 when never
     * set.
     */
    private int isCommit;
    private int logType;
    private String resBasicId;
    private String resWarehouseId;
    /**
     * Held as a long, which fits values beyond the int range such as millisecond timestamps; it
     * reads as 0 when never set.
     */
    private long startAnswerTime;
    private String teacherId;
    /**
     * The only numeric id here; the other ids are Strings, so comparing them needs a conversion.
     */
    private long tenantId;
    /**
     * Null until set; a submission with no questions keeps null unless the caller sets an empty
     * list.
     */
    private List<UserQuestion> userQuestionList;

    public String getBkcourseId() {
        return bkcourseId;
    }

    public String getBksectionId() {
        return bksectionId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getId() {
        return id;
    }

    public int getIsCommit() {
        return isCommit;
    }

    public int getLogType() {
        return logType;
    }

    public String getResBasicId() {
        return resBasicId;
    }

    public String getResWarehouseId() {
        return resWarehouseId;
    }

    public long getStartAnswerTime() {
        return startAnswerTime;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public long getTenantId() {
        return tenantId;
    }

    public List<UserQuestion> getUserQuestionList() {
        return userQuestionList;
    }

    public void setBkcourseId(String bkcourseId) {
        this.bkcourseId = bkcourseId;
    }

    public void setBksectionId(String bksectionId) {
        this.bksectionId = bksectionId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCommit(int isCommit) {
        this.isCommit = isCommit;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public void setResBasicId(String resBasicId) {
        this.resBasicId = resBasicId;
    }

    public void setResWarehouseId(String resWarehouseId) {
        this.resWarehouseId = resWarehouseId;
    }

    public void setStartAnswerTime(long startAnswerTime) {
        this.startAnswerTime = startAnswerTime;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setUserQuestionList(List<UserQuestion> userQuestionList) {
        this.userQuestionList = userQuestionList;
    }

    /**
     * One answered question. The class is static, so it can be created without an outer instance,
     * which also lets reflection-based mappers build it.
     */
    public static class UserQuestion {

        private String id;
        /**
         * Answer state is kept as a String rather than a boolean, so its values are whatever the
         * caller supplies.
         */
        private String isAnswer;
        private String questionType;
        private String resBasicId;
        /**
         * Score is kept as text; unlike the outer int fields, nothing limits it to a number.
         */
        private String score;
        private String shortQuestionAnswer;
        private String shortQuestionUrl;
        /**
         * Per-item answers of this question; null when the caller sets none.
         */
        private List<UserQuestionItem> userQuestionItemList;

        public String getId() {
            return id;
        }

        public String getIsAnswer() {
            return isAnswer;
        }

        public String getQuestionType() {
            return questionType;
        }

        public String getResBasicId() {
            return resBasicId;
        }

        public String getScore() {
            return score;
        }

        public String getShortQuestionAnswer() {
            return shortQuestionAnswer;
        }

        public String getShortQuestionUrl() {
            return shortQuestionUrl;
        }

        public List<UserQuestionItem> getUserQuestionItemList() {
            return userQuestionItemList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAnswer(String isAnswer) {
            this.isAnswer = isAnswer;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public void setResBasicId(String resBasicId) {
            this.resBasicId = resBasicId;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setShortQuestionAnswer(String shortQuestionAnswer) {
            this.shortQuestionAnswer = shortQuestionAnswer;
        }

        public void setShortQuestionUrl(String shortQuestionUrl) {
            this.shortQuestionUrl = shortQuestionUrl;
        }

        public void setUserQuestionItemList(List<UserQuestionItem> userQuestionItemList) {
            this.userQuestionItemList = userQuestionItemList;
        }
    }

    /**
     * Pairs an item id with the answer text given for that item.
     */
    public static class UserQuestionItem {

        private String id;
        private String itemAnswer;

        public String getId() {
            return id;
        }

        public String getItemAnswer() {
            return itemAnswer;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItemAnswer(String itemAnswer) {
            this.itemAnswer = itemAnswer;
        }
    }
}
