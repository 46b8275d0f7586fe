/*
 * Read-only user profile from the server: id, login name, nickname, real name, photo, sex and
 * tenant name.
 */
package com.zalvator.sms.bean;

/**
 * 类描述:个人信息
 */
public class UserInfoBean {

    private String id;
    private String loginName;
    private String nickName;
    private String realName;
    private String photo;
    /** 10 男, 20 女, 30 保密 */
    private String sex;
    private String tenantName;

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSex() {
        return sex;
    }

    public String getTenantName() {
        return tenantName;
    }
}
