/*
 * Holds one graded paper as a mutable tree of plain objects. The outer class carries identifiers,
 * task name, commit time, score and answer counts, plus a list of question entries. Each question
 * entry carries its option items, attached files and the answers given, and each of those levels
 * is a nested static class. Every method either returns a field or overwrites it, with no checks
 * and no derived values. Keeping the counts, the rate and the question list consistent is
 * therefore left to the code that fills the object.
 */
package com.zalvator.sms.exercise.bean;

import java.util.List;

/**
 * Top-level record of the analysis. score and trueRate are String, so arithmetic on them needs
 * parsing. logType, sumNum and trueNum are int and read 0 when never set.
 */
public class PaperAnalysisBean {
    private String bkcourseId;
    private String bksectionId;
    private String businessId;
    private String comment;
    private String commitTime;
    /**
     * Primitive int: an object whose type was never set reads 0, which cannot be told apart from
     * an explicit 0.
     */
    private int logType;//日志类型
    /**
     * Null until setPaperQuestionList runs, so code that walks it must check for null first.
     */
    private List<PaperQuestionListBean> paperQuestionList;
    private String resBasicId;
    private String score;
    /**
     * Not tied to paperQuestionList: a list of 5 entries with sumNum 4 is kept as given.
     */
    private int sumNum;//问题总数
    private String taskName;
    private int trueNum;//正确个数
    /**
     * Set on its own and never computed. With trueNum 3 and sumNum 4, this field still holds
     * whatever text was last set, and nothing here yields 0.75 or 75 from those counts.
     */
    private String trueRate;

    public String getBkcourseId() {
        return this.bkcourseId;
    }

    public String getBksectionId() {
        return this.bksectionId;
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public String getComment() {
        return this.comment;
    }

    public String getCommitTime() {
        return this.commitTime;
    }

    public int getLogType() {
        return this.logType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean.
     */
    public List<PaperQuestionListBean> getPaperQuestionList() {
        return this.paperQuestionList;
    }

    public String getResBasicId() {
        return this.resBasicId;
    }

    public String getScore() {
        return this.score;
    }

    /**
     * Returns 0 when never set, the same value as a paper with zero questions.
     */
    public int getSumNum() {
        return this.sumNum;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public int getTrueNum() {
        return this.trueNum;
    }

    public String getTrueRate() {
        return this.trueRate;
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

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setPaperQuestionList(List<PaperQuestionListBean> paperQuestionList) {
        this.paperQuestionList = paperQuestionList;
    }

    public void setResBasicId(String resBasicId) {
        this.resBasicId = resBasicId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Accepts any int, including a value above sumNum or below zero.
     */
    public void setTrueNum(int trueNum) {
        this.trueNum = trueNum;
    }

    public void setTrueRate(String trueRate) {
        this.trueRate = trueRate;
    }

    /**
     * One question of the analysed paper. It is distinct from the nested class of the same simple
     * name in PaperDetailBean: the two differ in fields and neither can be assigned to the other,
     * so the outer class must be named or imported with care.
     */
    public static class PaperQuestionListBean {
        private String id;
        private String isAnswer;
        /**
         * Held as text and never read by this class, so how it is parsed is up to the caller.
         */
        private String notSequence;//是否需要将题目乱序
        private String questionAnalysis;
        private List<QuestionItemListBean> questionItemList;
        private String questionName;
        private String questionType;
        private String remark;
        private String resBasicId;
        private List<ResMultipleBasicFileBean> resMultipleBasicFile;
        /**
         * score and testScores are two separate String fields, and neither is read to fill the
         * other.
         */
        private String score;
        private String shortQuestionAnswer;
        private String shortQuestionUrl;
        private String testReferenceAnswer;//简答题答案
        private String testScores;
        /**
         * Answers recorded for this question, null until set; the getter and setter pass the same
         * list reference in and out.
         */
        private List<UserAnswer> userAnswer;

        public String getId() {
            return this.id;
        }

        public String getIsAnswer() {
            return this.isAnswer;
        }

        public String getNotSequence() {
            return this.notSequence;
        }

        public String getQuestionAnalysis() {
            return this.questionAnalysis;
        }

        /**
         * Returns the option list by reference, so callers that reorder it change the bean's own
         * order.
         */
        public List<QuestionItemListBean> getQuestionItemList() {
            return this.questionItemList;
        }

        public String getQuestionName() {
            return this.questionName;
        }

        public String getQuestionType() {
            return this.questionType;
        }

        public String getRemark() {
            return this.remark;
        }

        public String getResBasicId() {
            return this.resBasicId;
        }

        public List<ResMultipleBasicFileBean> getResMultipleBasicFile() {
            return this.resMultipleBasicFile;
        }

        public String getScore() {
            return this.score;
        }

        public String getShortQuestionAnswer() {
            return this.shortQuestionAnswer;
        }

        public String getShortQuestionUrl() {
            return this.shortQuestionUrl;
        }

        public String getTestReferenceAnswer() {
            return this.testReferenceAnswer;
        }

        public String getTestScores() {
            return this.testScores;
        }

        public List<UserAnswer> getUserAnswer() {
            return this.userAnswer;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAnswer(String isAnswer) {
            this.isAnswer = isAnswer;
        }

        public void setNotSequence(String notSequence) {
            this.notSequence = notSequence;
        }

        public void setQuestionAnalysis(String questionAnalysis) {
            this.questionAnalysis = questionAnalysis;
        }

        public void setQuestionItemList(List<QuestionItemListBean> questionItemList) {
            this.questionItemList = questionItemList;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setResBasicId(String resBasicId) {
            this.resBasicId = resBasicId;
        }

        public void setResMultipleBasicFile(List<ResMultipleBasicFileBean> resMultipleBasicFile) {
            this.resMultipleBasicFile = resMultipleBasicFile;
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

        public void setTestReferenceAnswer(String testReferenceAnswer) {
            this.testReferenceAnswer = testReferenceAnswer;
        }

        public void setTestScores(String testScores) {
            this.testScores = testScores;
        }

        public void setUserAnswer(List<UserAnswer> userAnswer) {
            this.userAnswer = userAnswer;
        }

        /**
         * File attached to a question, holding name, size, type, ids and url.
         */
        public static class ResMultipleBasicFileBean {
            private String fileName;
            /**
             * Boxed Double, so it may be null; unboxing a null into double throws
             * NullPointerException.
             */
            private Double fileSize;
            private String fileType;
            private String id;
            private String resBasicId;
            private String url;

            public String getFileName() {
                return this.fileName;
            }

            public Double getFileSize() {
                return this.fileSize;
            }

            public String getFileType() {
                return this.fileType;
            }

            public String getId() {
                return this.id;
            }

            public String getResBasicId() {
                return this.resBasicId;
            }

            public String getUrl() {
                return this.url;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileSize(Double fileSize) {
                this.fileSize = fileSize;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setResBasicId(String resBasicId) {
                this.resBasicId = resBasicId;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One option of a question. isAnswer is a String, so testing it needs equals rather than
         * ==, and null must be allowed for when it was never set.
         */
        public static class QuestionItemListBean {
            private String id;
            private String isAnswer;
            private String questionItemContent;
            private String resBasicQuestionId;
            private String url;

            public String getId() {
                return this.id;
            }

            public String getIsAnswer() {
                return this.isAnswer;
            }

            public String getQuestionItemContent() {
                return this.questionItemContent;
            }

            public String getResBasicQuestionId() {
                return this.resBasicQuestionId;
            }

            public String getUrl() {
                return this.url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsAnswer(String isAnswer) {
                this.isAnswer = isAnswer;
            }

            public void setQuestionItemContent(String questionItemContent) {
                this.questionItemContent = questionItemContent;
            }

            public void setResBasicQuestionId(String resBasicQuestionId) {
                this.resBasicQuestionId = resBasicQuestionId;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One answer given to a question. It holds no reference to its question; the only link is
         * its place in that question's userAnswer list.
         */
        public static class UserAnswer {
            private String id;
            private String isAnswer;
            private String itemAnswer;

            public String getId() {
                return this.id;
            }

            public String getIsAnswer() {
                return this.isAnswer;
            }

            public String getItemAnswer() {
                return this.itemAnswer;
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
        }
    }
}
