/*
 * Holds one label's name as returned by the server; read-only.
 */
package com.zalvator.sms.bean;

/**
 * 类描述:标签详情(学段、专业)
 */
public class LabelDetailBean {

    private String labelName;

    public String getLabelName() {
        return labelName;
    }
}
