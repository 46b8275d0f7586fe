/*
 * Represents one node of a course material outline, linked to its parent by parentId and marked
 * leaf or not by isLeaf, with three UI flags for expanded, selected and child-selected state. The
 * flags start false, and the other fields start null unless the five-argument constructor sets
 * them. A node can also carry a map of resource lists keyed by Long values.
 */
package com.zalvator.sms.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CourseChapterBean implements Serializable {
    /**
     * Id : 1
     * parentId : 0
     * sectionName : 章节名称
     * isLeaf : 0:代表当前是章节不是叶子 1:代表当前章节是叶子
     */
    private boolean isExpand = false;
    private boolean isSelected = false;
    private boolean isChildSeleted = false;
    private String id;
    private String sectionName;
    private String sortNumber;
    private String parentId;
    private String isLeaf;
    private String resCourseId;
    /**
     * Keys are Long while the ids held in this class are Strings, so a caller looking up by one of
     * these ids must convert it first.
     */
    private Map<Long, List<BookDetailSectionBean.ResourceBean>> resMap;

    /**
     * Leaves every String field and resMap null and every flag false.
     */
    public CourseChapterBean() {

    }

    /**
     * Parameters come in the order id, sectionName, parentId, isLeaf, sortNumber, with sortNumber
     * last even though it is assigned first. resCourseId and resMap are left null.
     */
    public CourseChapterBean(String id, String sectionName, String parentId, String isLeaf, String sortNumber) {
        this.id = id;
        this.sectionName = sectionName;
        this.sortNumber = sortNumber;
        this.parentId = parentId;
        this.isLeaf = isLeaf;
    }

    public String getId() {
        return id;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public String getParentId() {
        return parentId;
    }

    public String getResCourseId() {
        return resCourseId;
    }

    public Map<Long, List<BookDetailSectionBean.ResourceBean>> getResMap() {
        return resMap;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSortNumber() {
        return sortNumber;
    }

    public boolean isChildSeleted() {
        return isChildSeleted;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setChildSeleted(boolean childSeleted) {
        isChildSeleted = childSeleted;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setResCourseId(String resCourseId) {
        this.resCourseId = resCourseId;
    }

    public void setResMap(Map<Long, List<BookDetailSectionBean.ResourceBean>> resMap) {
        this.resMap = resMap;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }
}
