/*
 * Groups a course's test entries into two CourseTestBean lists, one for task tests and one for
 * course tests, each with its own Integer marker. The markers and lists are independent fields, so
 * nothing keeps a marker in step with whether its list is empty.
 */
package com.zalvator.sms.bean;

import java.util.List;

public class CourseTestRspBean {
    /**
     * courseTaskTestListRes : []
     * courseTest : 0
     * courseTestList : []
     * taskTest : 0
     */

    private Integer courseTest;
    /**
     * 单个课程的任务测试信息集合
     */
    private List<CourseTestBean> courseTaskTestListRes;
    /**
     * 该课程任务全部为空否则传1？
     */
    private Integer taskTest;
    /**
     * 课程测试信息集合
     */
    private List<CourseTestBean> courseTestList;

    public List<CourseTestBean> getCourseTaskTestListRes() {
        return courseTaskTestListRes;
    }

    /**
     * This is a boxed Integer that is null until set, so check it for null before unboxing.
     */
    public Integer getCourseTest() {
        return courseTest;
    }

    public List<CourseTestBean> getCourseTestList() {
        return courseTestList;
    }

    public Integer getTaskTest() {
        return taskTest;
    }

    public void setCourseTaskTestListRes(List<CourseTestBean> courseTaskTestListRes) {
        this.courseTaskTestListRes = courseTaskTestListRes;
    }

    public void setCourseTest(Integer courseTest) {
        this.courseTest = courseTest;
    }

    public void setCourseTestList(List<CourseTestBean> courseTestList) {
        this.courseTestList = courseTestList;
    }

    public void setTaskTest(Integer taskTest) {
        this.taskTest = taskTest;
    }
}
