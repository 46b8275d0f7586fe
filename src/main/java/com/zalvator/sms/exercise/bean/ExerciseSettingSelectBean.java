/*
 * Serializable option in the free-practice settings list, describing a course or a chapter
 * together with its question counts. Only the selected flag is writable through methods. The other
 * fields expose getters only.
 */
package com.zalvator.sms.exercise.bean;

import java.io.Serializable;

/**
 * 自由练习设置中可选的课程或章节
 */
public class ExerciseSettingSelectBean implements Serializable {

    private String id;
    /** 章节名称 */
    private String name;
    /** 课程名称 */
    private String resourceName;
    /** 课程下的题目数 */
    private int courseTestNum;
    /** 章节下的题目数 */
    private int sectionTestNum;
    /**
     * Set by ChooseChapterPresenter.markSelected: true when this id appears in the previously
     * selected list, false when it is compared against and not matched.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getCourseTestNum() {
        return courseTestNum;
    }

    public int getSectionTestNum() {
        return sectionTestNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
