/*
 * Holds the detail of one paper as a mutable tree. The outer class carries ids, task name, start
 * and commit times, total score, the list of questions and the list of stored answer records. Each
 * question nests its option items and attached files, and each answer record nests its chosen
 * options, each level a static nested class. Getters return stored fields and setters overwrite
 * them, with no checks or derived values. Questions and answer records sit in two separate lists
 * with no reference between them, so pairing a question with its answers is not done here.
 */
package com.zalvator.sms.exercise.bean;

import java.util.List;

/**
 * 试卷详情
 */
public class PaperDetailBean {
    private String commitTime;//提交时间
    /**
     * Under JavaBean naming this property is called getTestQuestionRes, which is why its accessors
     * read getGetTestQuestionRes and setGetTestQuestionRes. Renaming the field or the accessors
     * changes the property name that bean-based tools see.
     */
    private List<UserCommitRecord> getTestQuestionRes;//学生答题记录
    /**
     * id and paperId are separate Strings; nothing here requires them to differ or to match.
     */
    private String id;
    private String paperId;//试卷ID
    /**
     * Question list, null until set and returned by reference, so edits made through the getter
     * change this object.
     */
    private List<PaperQuestionListBean> paperQuestionList;
    /**
     * Shares its name with resBasicId in the nested classes, but no code here checks that the
     * values agree.
     */
    private String resBasicId;//练习资源的基本信息ID
    /**
     * This and commitTime are plain text with no format check; working out the time spent means
     * parsing both outside this class.
     */
    private String startAnswerTime;//开始做题的时间
    private String taskName;//试卷名称
    /**
     * Total score as text. Checking it against the questions' testScores needs parsing, and
     * nothing here keeps the two in step.
     */
    private String testPaperScores;//试卷总分

    public String getCommitTime() {
        return this.commitTime;
    }

    /**
     * Returns the answer record list itself, so callers that add records through it change this
     * object.
     */
    public List<UserCommitRecord> getGetTestQuestionRes() {
        return this.getTestQuestionRes;
    }

    public String getId() {
        return this.id;
    }

    public String getPaperId() {
        return this.paperId;
    }

    public List<PaperQuestionListBean> getPaperQuestionList() {
        return this.paperQuestionList;
    }

    public String getResBasicId() {
        return this.resBasicId;
    }

    public String getStartAnswerTime() {
        return this.startAnswerTime;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public String getTestPaperScores() {
        return this.testPaperScores;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    /**
     * Stores the passed list as is; a null argument leaves the property null.
     */
    public void setGetTestQuestionRes(List<UserCommitRecord> getTestQuestionRes) {
        this.getTestQuestionRes = getTestQuestionRes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPaperQuestionList(List<PaperQuestionListBean> paperQuestionList) {
        this.paperQuestionList = paperQuestionList;
    }

    public void setResBasicId(String resBasicId) {
        this.resBasicId = resBasicId;
    }

    public void setStartAnswerTime(String startAnswerTime) {
        this.startAnswerTime = startAnswerTime;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTestPaperScores(String testPaperScores) {
        this.testPaperScores = testPaperScores;
    }

    /**
     * One question of the paper detail. Unlike the same-named class in PaperAnalysisBean, it has
     * questionDifficulty but no answer, score or remark fields, and the two types are not
     * interchangeable.
     */
    public static class PaperQuestionListBean {
        private String id;
        private String notSequence;//是否需要将题目乱序
        private String questionAnalysis;//题目解析
        /**
         * Difficulty kept as text. Comparing two difficulties means parsing, because String order
         * differs from number order; for example, "10" sorts before "9".
         */
        private String questionDifficulty;//题目难度
        private List<QuestionItemListBean> questionItemList;
        private String questionName;
        private String questionType;
        private String resBasicId;
        private List<ResMultipleBasicFileBean> resMultipleBasicFile;
        /**
         * Score for this question as text, with the same parsing caveat as the paper total.
         */
        private String testScores;

        public String getId() {
            return this.id;
        }

        public String getNotSequence() {
            return this.notSequence;
        }

        public String getQuestionAnalysis() {
            return this.questionAnalysis;
        }

        public String getQuestionDifficulty() {
            return this.questionDifficulty;
        }

        /**
         * Returns the option list by reference, or null if it was never set.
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

        public String getResBasicId() {
            return this.resBasicId;
        }

        /**
         * Returns the attached files by reference, or null if never set.
         */
        public List<ResMultipleBasicFileBean> getResMultipleBasicFile() {
            return this.resMultipleBasicFile;
        }

        public String getTestScores() {
            return this.testScores;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNotSequence(String notSequence) {
            this.notSequence = notSequence;
        }

        public void setQuestionAnalysis(String questionAnalysis) {
            this.questionAnalysis = questionAnalysis;
        }

        public void setQuestionDifficulty(String questionDifficulty) {
            this.questionDifficulty = questionDifficulty;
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

        public void setResBasicId(String resBasicId) {
            this.resBasicId = resBasicId;
        }

        public void setResMultipleBasicFile(List<ResMultipleBasicFileBean> resMultipleBasicFile) {
            this.resMultipleBasicFile = resMultipleBasicFile;
        }

        public void setTestScores(String testScores) {
            this.testScores = testScores;
        }

        /**
         * One option of a question, with the audit fields createdBy, createdTime, updatedBy and
         * updatedTime all kept as String. Its deletedFlag is a String, while the file class below
         * types the same name as Boolean, so code copying between them must convert.
         */
        public static class QuestionItemListBean {
            private String createdBy;
            private String createdTime;
            private String deletedFlag;
            private String id;
            /**
             * Text flag: compare it with equals, and allow for null when it is absent.
             */
            private String isAnswer;
            private String questionItemContent;
            private String resBasicQuestionId;
            private String updatedBy;
            private String updatedTime;
            private String url;

            public String getCreatedBy() {
                return this.createdBy;
            }

            public String getCreatedTime() {
                return this.createdTime;
            }

            public String getDeletedFlag() {
                return this.deletedFlag;
            }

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

            public String getUpdatedBy() {
                return this.updatedBy;
            }

            public String getUpdatedTime() {
                return this.updatedTime;
            }

            public String getUrl() {
                return this.url;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public void setDeletedFlag(String deletedFlag) {
                this.deletedFlag = deletedFlag;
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

            public void setUpdatedBy(String updatedBy) {
                this.updatedBy = updatedBy;
            }

            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * File attached to a question. Several fields are typed Object, so reading them needs an
         * instanceof check before any cast. The Integer and Boolean fields are boxed, so each may
         * be null.
         */
        public static class ResMultipleBasicFileBean {
            /**
             * Declared Object, so any value type can be stored; a cast to the wrong type fails
             * with ClassCastException.
             */
            private Object content;
            private String createdBy;
            private String createdTime;
            /**
             * Boxed Boolean with three states: true, false and null. if (getDeletedFlag()) throws
             * NullPointerException when it is null.
             */
            private Boolean deletedFlag;
            private Object encryptUrl;
            /**
             * fileByteSize is Object while fileSize is Double; the two are set independently, so
             * they may disagree.
             */
            private Object fileByteSize;
            private String fileName;
            /**
             * May be null; unboxing it to double without a check throws NullPointerException.
             */
            private Double fileSize;
            private String fileType;
            /**
             * hash and md5 are both Object, and no check ties either one to the file at url.
             */
            private Object hash;
            private String id;
            /**
             * isOcr and isUpdateGpt are Integer, not boolean, so any number may be stored and null
             * is possible.
             */
            private Integer isOcr;
            private Integer isUpdateGpt;
            private Object md5;
            private Object oldGptUrl;
            /**
             * Like synchronizeState below, an Integer whose values are not interpreted in this
             * class.
             */
            private Integer preheatingStatus;
            private String resBasicId;
            private Object sourceBandingId;
            private Object sourceFileId;
            private Integer synchronizeState;
            /**
             * Plain text; no list of allowed values is enforced.
             */
            private String transcodingType;
            private String updatedBy;
            private String updatedTime;
            private String url;

            /**
             * Returns whatever object was set, typed Object, so callers must test its type before
             * casting.
             */
            public Object getContent() {
                return this.content;
            }

            public String getCreatedBy() {
                return this.createdBy;
            }

            public String getCreatedTime() {
                return this.createdTime;
            }

            /**
             * Returns the boxed value, which may be null.
             */
            public Boolean getDeletedFlag() {
                return this.deletedFlag;
            }

            public Object getEncryptUrl() {
                return this.encryptUrl;
            }

            public Object getFileByteSize() {
                return this.fileByteSize;
            }

            public String getFileName() {
                return this.fileName;
            }

            public Double getFileSize() {
                return this.fileSize;
            }

            public String getFileType() {
                return this.fileType;
            }

            public Object getHash() {
                return this.hash;
            }

            public String getId() {
                return this.id;
            }

            /**
             * Returns null when never set; comparing it with == 1 unboxes it and throws in that
             * case.
             */
            public Integer getIsOcr() {
                return this.isOcr;
            }

            public Integer getIsUpdateGpt() {
                return this.isUpdateGpt;
            }

            public Object getMd5() {
                return this.md5;
            }

            public Object getOldGptUrl() {
                return this.oldGptUrl;
            }

            public Integer getPreheatingStatus() {
                return this.preheatingStatus;
            }

            public String getResBasicId() {
                return this.resBasicId;
            }

            public Object getSourceBandingId() {
                return this.sourceBandingId;
            }

            public Object getSourceFileId() {
                return this.sourceFileId;
            }

            public Integer getSynchronizeState() {
                return this.synchronizeState;
            }

            public String getTranscodingType() {
                return this.transcodingType;
            }

            public String getUpdatedBy() {
                return this.updatedBy;
            }

            public String getUpdatedTime() {
                return this.updatedTime;
            }

            public String getUrl() {
                return this.url;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public void setDeletedFlag(Boolean deletedFlag) {
                this.deletedFlag = deletedFlag;
            }

            public void setEncryptUrl(Object encryptUrl) {
                this.encryptUrl = encryptUrl;
            }

            public void setFileByteSize(Object fileByteSize) {
                this.fileByteSize = fileByteSize;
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

            public void setHash(Object hash) {
                this.hash = hash;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsOcr(Integer isOcr) {
                this.isOcr = isOcr;
            }

            public void setIsUpdateGpt(Integer isUpdateGpt) {
                this.isUpdateGpt = isUpdateGpt;
            }

            public void setMd5(Object md5) {
                this.md5 = md5;
            }

            public void setOldGptUrl(Object oldGptUrl) {
                this.oldGptUrl = oldGptUrl;
            }

            public void setPreheatingStatus(Integer preheatingStatus) {
                this.preheatingStatus = preheatingStatus;
            }

            public void setResBasicId(String resBasicId) {
                this.resBasicId = resBasicId;
            }

            public void setSourceBandingId(Object sourceBandingId) {
                this.sourceBandingId = sourceBandingId;
            }

            public void setSourceFileId(Object sourceFileId) {
                this.sourceFileId = sourceFileId;
            }

            public void setSynchronizeState(Integer synchronizeState) {
                this.synchronizeState = synchronizeState;
            }

            public void setTranscodingType(String transcodingType) {
                this.transcodingType = transcodingType;
            }

            public void setUpdatedBy(String updatedBy) {
                this.updatedBy = updatedBy;
            }

            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * One stored answer record. The answer list holds the chosen options, each a RecordOption, and
     * shortAnswer with shortQuestionUrl hold further text. The class keeps no reference to the
     * question it answers.
     */
    public static class UserCommitRecord {
        /**
         * Null until set and returned by reference; an empty list and null are both possible and
         * are stored as given.
         */
        private List<RecordOption> answer;
        private String id;
        /**
         * Text flag with no link in code to any isAnswer on the question's options; nothing here
         * compares them.
         */
        private String isAnswer;//是否是正确答案
        private String resBasicId;//练习资源的基本信息ID
        private String shortAnswer;
        private String shortQuestionUrl;

        public List<RecordOption> getAnswer() {
            return this.answer;
        }

        public String getId() {
            return this.id;
        }

        public String getIsAnswer() {
            return this.isAnswer;
        }

        public String getResBasicId() {
            return this.resBasicId;
        }

        public String getShortAnswer() {
            return this.shortAnswer;
        }

        public String getShortQuestionUrl() {
            return this.shortQuestionUrl;
        }

        /**
         * Keeps the caller's list, so changes made to it later appear here too.
         */
        public void setAnswer(List<RecordOption> answer) {
            this.answer = answer;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAnswer(String isAnswer) {
            this.isAnswer = isAnswer;
        }

        public void setResBasicId(String resBasicId) {
            this.resBasicId = resBasicId;
        }

        public void setShortAnswer(String shortAnswer) {
            this.shortAnswer = shortAnswer;
        }

        public void setShortQuestionUrl(String shortQuestionUrl) {
            this.shortQuestionUrl = shortQuestionUrl;
        }

        /**
         * One chosen option in an answer record, with id and itemAnswer only. It lacks the
         * isAnswer field that UserAnswer in PaperAnalysisBean carries, so the two do not map field
         * for field.
         */
        public static class RecordOption {
            private String id;
            private String itemAnswer;

            public String getId() {
                return this.id;
            }

            /**
             * Returns the text as set, possibly null.
             */
            public String getItemAnswer() {
                return this.itemAnswer;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setItemAnswer(String itemAnswer) {
                this.itemAnswer = itemAnswer;
            }
        }
    }
}
