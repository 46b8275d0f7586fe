/*
 * Holds one page of T items with a String total and an int page count.
 */
package com.zalvator.sms.bean;

import java.util.List;

/**
 * 分页的实体
 */

public class PageBaseBean<T> {

    private String total;
    private int total_pages;
    private List<T> content;

    public List<T> getContent() {
        return content;
    }

    public String getTotal() {
        return total;
    }

    public int getTotal_pages() {
        return total_pages;
    }


    /**
     * Stores the caller's list reference, not a copy, so later edits to that list show through
     * getContent.
     */
    public void setContent(List<T> content) {
        this.content = content;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }


}
