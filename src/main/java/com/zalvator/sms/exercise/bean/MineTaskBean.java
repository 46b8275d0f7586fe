/*
 * Groups tasks under a named heading. MineTaskBean has a name, a list of TaskBean, and isLast and
 * open flags. Each TaskBean holds a task's ids, names, end time, a finish type, a paper count, and
 * isFirst and isTotalLast flags. The flags are plain fields set by the caller, and no code here
 * derives them from a task's place in a list, so they stay accurate only if the caller updates
 * them whenever the list changes.
 */
package com.zalvator.sms.exercise.bean;

import java.util.List;

/**
 * 我的任务Bean
 */

public class MineTaskBean {

    private String                   name;
    private boolean                  isLast;
    private List<TaskBean>         taskList;
    /**
     * Explicitly false, which is also the default for a boolean field; setOpen is the only way to
     * change it.
     */
    private boolean                  open=false;


    public String getName() {
        return name;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    /**
     * The accessor pair isLast()/setLast() makes the bean property last, while the field itself is
     * named isLast.
     */
    public boolean isLast() {
        return isLast;
    }

    public boolean isOpen() {
        return open;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setTaskList(List<TaskBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Static, so a TaskBean can be built without an outer MineTaskBean.
     */
    public static class TaskBean {

        private String courseId;
        private String endTime;
        private boolean isFirst;
        private String  taskClassName;
        /**
         * An int that reads as 0 when never set; no range is enforced.
         */
        private int     taskFinishType;
        private String  taskId;
        private String  taskName;
        private String  testLogId;
        private int   testPaperNum;
        private String   resBasicId;
        /**
         * Separate from isFirst and from the outer isLast; nothing links the three flags.
         */
        private boolean isTotalLast;

        public String getCourseId() {
            return courseId;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getResBasicId() {
            return resBasicId;
        }

        public String getTaskClassName() {
            return taskClassName;
        }

        public int getTaskFinishType() {
            return taskFinishType;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTestLogId() {
            return testLogId;
        }

        public int getTestPaperNum() {
            return testPaperNum;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public boolean isTotalLast() {
            return isTotalLast;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public void setResBasicId(String resBasicId) {
            this.resBasicId = resBasicId;
        }

        public void setTaskClassName(String taskClassName) {
            this.taskClassName = taskClassName;
        }

        public void setTaskFinishType(int taskFinishType) {
            this.taskFinishType = taskFinishType;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTestLogId(String testLogId) {
            this.testLogId = testLogId;
        }

        public void setTestPaperNum(int testPaperNum) {
            this.testPaperNum = testPaperNum;
        }

        public void setTotalLast(boolean totalLast) {
            isTotalLast = totalLast;
        }
    }
}
