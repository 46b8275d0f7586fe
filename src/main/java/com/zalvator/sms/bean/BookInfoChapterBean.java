/*
 * Holds a textbook's chapter tree in serializable form: a chapter holds sections, and each section
 * holds resources. The ids, names and child lists have getters only, while flags such as selected,
 * open and last are state that callers set. A section also records, through parentLast, whether
 * its chapter is the last one, so a row can be handled from the section alone.
 */
package com.zalvator.sms.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述:教材的章，含节和节下的资源
 */
public class BookInfoChapterBean implements Serializable {

    private String id;
    private String name;
    /**
     * No default is assigned, so the list stays null until it is filled; callers that iterate it
     * need a null check.
     */
    private List<SectionBean> bookSectionList;
    private boolean selected;
    private boolean open;
    private boolean last;
    private int index;
    private int taskNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SectionBean> getBookSectionList() {
        return bookSectionList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    /**
     * 节
     */
    public static class SectionBean implements Serializable {

        private String id;
        private String name;
        private List<ResourceBean> bookResourceList;
        private boolean selected;
        private boolean last;
        /** 所属的章是否为最后一章 */
        private boolean parentLast;
        /**
         * Callers set and read this position; nothing in this class keeps it in step with the
         * section's place in the list.
         */
        private int index;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ResourceBean> getBookResourceList() {
            return bookResourceList;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public boolean getParentLast() {
            return parentLast;
        }

        public void setParentLast(boolean parentLast) {
            this.parentLast = parentLast;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * 资源
         */
        public static class ResourceBean implements Serializable {

            private String id;
            private String name;
            /**
             * Each level has its own selected flag, and nothing in these classes links a
             * resource's flag to its section's or its chapter's, so callers must update each level
             * themselves.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
