/*
 * Carries the phone number that was just bound. It is set only in the constructor.
 */
package com.zalvator.sms.bean;

/**
 * 类描述:绑定手机号成功的消息
 */
public class BindPhoneMessage {

    private String phone;

    public BindPhoneMessage(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
