/*
 * Wraps a single list of EduAndMajorBean under content. The list is null until set and is stored
 * by reference.
 */
package com.zalvator.sms.bean;

import java.util.List;

public class SmsEduAndMajorBean {


    private List<EduAndMajorBean> content;

    public List<EduAndMajorBean> getContent() {
        return content;
    }

    public void setContent(List<EduAndMajorBean> content) {
        this.content = content;
    }
}
