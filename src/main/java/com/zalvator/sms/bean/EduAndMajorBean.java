/*
 * Models a label tree. An EduAndMajorBean has an id, a label, a parent id, a selection flag and
 * two lists of MajorBean. Each MajorBean can hold its own child list, so nesting can go to any
 * depth. Selection flags start false. The only logic is MajorBean's label getter, which falls back
 * to typeName.
 */
package com.zalvator.sms.bean;

import android.text.TextUtils;

import java.util.List;

public class EduAndMajorBean {
    private String id;
    private String labelName;
    private String parentId;
    private boolean select;
    private List<MajorBean> child;
    /**
     * This list has the same element type as child but is kept separately, so setting one does not
     * fill the other.
     */
    private List<MajorBean> applyCategoryConfigTreeRes;

    public List<MajorBean> getApplyCategoryConfigTreeRes() {
        return applyCategoryConfigTreeRes;
    }

    public List<MajorBean> getChild() {
        return child;
    }

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setApplyCategoryConfigTreeRes(List<MajorBean> applyCategoryConfigTreeRes) {
        this.applyCategoryConfigTreeRes = applyCategoryConfigTreeRes;
    }

    public void setChild(List<MajorBean> child) {
        this.child = child;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Nested node type whose child list makes it recursive. A null child list means no children
     * were set.
     */
    public static class MajorBean {
        private List<MajorBean> child;
        private String id;
        private String labelName;
        private String parentId;
        private String parentName;
        private String typeName;
        private boolean select;

        public List<MajorBean> getChild() {
            return child;
        }

        public String getId() {
            return id;
        }

        /**
         * TextUtils.isEmpty is true for null or a zero-length string, so a null or empty labelName
         * yields typeName. For example, labelName "" with typeName "Art" returns "Art", and both
         * null returns null. A string of spaces is not empty and is returned as is.
         */
        public String getLabelName() {
            return TextUtils.isEmpty(labelName) ? typeName : labelName;
        }

        public String getParentId() {
            return parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setChild(List<MajorBean> child) {
            this.child = child;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
