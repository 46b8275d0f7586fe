/*
 * Pairs a display name with an integer type code for one learning-status filter option. Both are
 * fixed at construction.
 */
package com.zalvator.sms.bean;

/**
 * 类描述:学习状态筛选项
 */
public class LearnFilterBean {

    private String name;
    private int type;

    public LearnFilterBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
