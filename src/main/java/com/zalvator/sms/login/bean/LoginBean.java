/*
 * Holds the login response: a token string plus a nested DataBean carrying the user's profile and
 * tenant fields. Both classes are plain field holders with getters and setters and no validation.
 * Both implement Serializable, and the login fragments pass the whole LoginBean to CacheManager
 * after a successful login. The fragments then read DataBean for the ids sent with the server
 * config request and for the values that choose the next screen.
 */
package com.zalvator.sms.login.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private DataBean data;
    private String token;
    public DataBean getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The login fragments read four of these fields: userId and tenantId go to the server config
     * request, while mobile and isConfig decide which screen follows login.
     */
    public static class DataBean implements Serializable {

        private String email;
        /**
         * Stored as an int, and the fragments treat only the value 1 as configured. Any other
         * value sends the user to school selection, including the default 0 left when the field is
         * never set.
         */
        private int isConfig;
        private String loginName;
        /**
         * A configured user whose mobile is null or empty is sent to the bind-phone screen instead
         * of the main screen.
         */
        private String mobile;
        private boolean multipleTenants;
        private String photo;
        private String realName;
        private String sex;
        private String tenantId;
        private String tenantName;
        private String userId;
        private String warehouseId;

        public String getEmail() {
            return email;
        }

        public int getIsConfig() {
            return isConfig;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhoto() {
            return photo;
        }

        public String getRealName() {
            return realName;
        }

        public String getSex() {
            return sex;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getTenantName() {
            return tenantName;
        }

        public String getUserId() {
            return userId;
        }

        public String getWarehouseId() {
            return warehouseId;
        }

        /**
         * The boolean getter uses the is prefix rather than get, unlike isConfig, which is an int
         * and keeps getIsConfig.
         */
        public boolean isMultipleTenants() {
            return multipleTenants;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setIsConfig(int isConfig) {
            this.isConfig = isConfig;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMultipleTenants(boolean multipleTenants) {
            this.multipleTenants = multipleTenants;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setTenantName(String tenantName) {
            this.tenantName = tenantName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }
    }
}
