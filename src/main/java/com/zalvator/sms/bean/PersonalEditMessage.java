/*
 * Carries the edited nickname and gender together, both set once in the constructor. Gender is
 * kept as a string, not a parsed code.
 */
package com.zalvator.sms.bean;

/**
 * 类描述:个人信息(昵称、性别)已修改的消息
 */
public class PersonalEditMessage {

    private String nickname;
    private String gender;

    public PersonalEditMessage(String nickname, String gender) {
        this.nickname = nickname;
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }
}
