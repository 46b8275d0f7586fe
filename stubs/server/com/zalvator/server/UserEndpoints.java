/*
 * Registers JSON handlers on an SmsServer for password or SMS-code login, sending and checking SMS
 * codes, resetting, changing and setting passwords, token lookup, phone binding, logout, profile
 * edits, tenant lists, school and major choice, label names and server URLs. State lives on the
 * server: user and tenant records found through find, the sessions map from token to user id, and
 * smsCodes. In smsCodes, sendMobileCode stores a random six-digit code under "mobile#flag" and
 * writes it to the log instead of sending it. checkCode deletes a matching code, so each code
 * works once. Flag "4" (binding) needs an unregistered number, while every other flag needs a
 * registered one. checkMobileCode also leaves a "mobile#verified" marker, which resetPassword
 * consumes. Failures are thrown as ApiError with a numeric code and a message.
 */
package com.zalvator.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Random;

import static com.zalvator.server.Catalog.str;

/** The server stand-in's accounts: login, SMS codes, passwords, phone, profile, school and major, server config. */
final class UserEndpoints {
    private static final Random RANDOM = new Random();

    private UserEndpoints() {
    }

    static void register(SmsServer s) {
        s.open("/apisms/mobilelogin", c -> {
            JsonObject user = s.find("users", "loginName", c.str("loginName"));
            if (user == null) {
                user = s.find("users", "mobile", c.str("loginName"));
            }
            if (user == null) {
                throw new SmsServer.ApiError(30029, "账号不存在");
            }
            if (!user.get("password").getAsString().equals(c.str("pwd"))) {
                throw new SmsServer.ApiError(30031, "密码错误");
            }
            return loginBean(s, user);
        });
        s.open("/apisms/mobileloginByCaptcha", c -> {
            JsonObject user = s.find("users", "mobile", c.str("mobile"));
            if (user == null) {
                throw new SmsServer.ApiError(30028, "该手机号未注册");
            }
            checkCode(s, c.str("mobile"), "3", c.str("captcha"));
            return loginBean(s, user);
        });
        s.open("/apiuc/uc/userloginandreg/sendMobileCode", c -> {
            String mobile = c.str("mobile");
            String flag = c.str("operationFlag");
            if (!mobile.matches("1\\d{10}")) {
                throw new SmsServer.ApiError(30036, "手机号格式不正确");
            }
            JsonObject owner = s.find("users", "mobile", mobile);
            if ("4".equals(flag) && owner != null) {
                throw new SmsServer.ApiError(30033, "该手机号已被绑定");
            }
            if (!"4".equals(flag) && owner == null) {
                throw new SmsServer.ApiError(30028, "该手机号未注册");
            }
            String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(mobile + "#" + flag, code);
            SmsServer.log("SMS code for " + mobile + " (operationFlag " + flag + "): " + code);
            return "发送成功";
        });
        s.open("/apiuc/uc/userloginandreg/checkMobileCode", c -> {
            checkCode(s, c.str("mobile"), c.str("operationFlag"), c.str("captcha"));
            s.smsCodes.put(c.str("mobile") + "#verified", "true");
            return "验证成功";
        });
        s.open("/apiuc/uc/userloginandreg/resetPassword", c -> {
            JsonObject user = s.find("users", "mobile", c.str("mobile"));
            if (user == null) {
                throw new SmsServer.ApiError(30028, "该手机号未注册");
            }
            if (s.smsCodes.remove(c.str("mobile") + "#verified") == null) {
                throw new SmsServer.ApiError(30010, "请先验证手机号");
            }
            user.addProperty("password", newPassword(c));
            return "密码设置成功";
        });
        s.secured("/apiuc/uc/userloginandreg/changePassword", c -> {
            if (!c.user.get("password").getAsString().equals(c.str("oldPassword"))) {
                throw new SmsServer.ApiError(30001, "原密码错误"); // 修改密码页把 30001 显示在原密码下
            }
            c.user.addProperty("password", newPassword(c));
            return "修改成功";
        });
        s.open("/apiuc/uc/userInfo/findUserToken", c -> {
            String userId = s.sessions.get(c.str("token"));
            if (userId == null) {
                throw new SmsServer.ApiError(SmsServer.TOKEN_INVALID, "登录已失效，请重新登录");
            }
            return loginData(s.userById(userId));
        });
        s.secured("/apiuc/uc/userloginandreg/bindMobile", c -> {
            if (s.find("users", "mobile", c.str("mobile")) != null) {
                throw new SmsServer.ApiError(30033, "该手机号已被绑定");
            }
            checkCode(s, c.str("mobile"), "4", c.str("captcha"));
            c.user.addProperty("mobile", c.str("mobile"));
            return "绑定成功";
        });
        s.secured("/apiuc/uc/userloginandreg/loginOut", c -> {
            s.sessions.remove(c.token);
            return "退出成功";
        });
        s.secured("/apiuc/uc/userloginandreg/getUserInfo", c -> userInfo(c.user));
        s.secured("/apiuc/uc/userInfo/editUserInfo", c -> {
            for (String field : new String[]{"photo", "nickName", "sex"}) {
                if (c.body.has(field)) {
                    c.user.addProperty(field, c.str(field));
                }
            }
            return "修改成功";
        });
        s.secured("/apiuc/uc/organizationUser/selectTenantListByUserId", c -> {
            JsonArray organs = new JsonArray();
            for (JsonElement id : c.user.getAsJsonArray("tenantIds")) {
                JsonObject tenant = s.find("tenants", "id", id.getAsString());
                JsonObject organ = new JsonObject();
                organ.addProperty("id", tenant.get("id").getAsString());
                organ.addProperty("name", tenant.get("name").getAsString());
                organ.addProperty("warehouseId", tenant.get("warehouseId").getAsString());
                organs.add(organ);
            }
            return organs;
        });
        s.secured("/apiuc/uc/user/selectMajor", c -> {
            JsonObject u = c.user;
            JsonObject bean = new JsonObject();
            bean.addProperty("ucTenantId", str(u, "tenantId"));
            bean.addProperty("tenantName", str(u, "tenantName"));
            bean.addProperty("educationStage", str(u, "educationStage"));
            bean.addProperty("eduLabelName", labelName(s, str(u, "educationStage")));
            bean.addProperty("majorClassId", str(u, "majorClassId"));
            bean.addProperty("majorLabelName", labelName(s, str(u, "majorClassId")));
            return bean;
        });
        s.secured("/apiuc/uc/user/addMajor", c -> {
            JsonObject tenant = s.find("tenants", "id", c.str("ucTenantId"));
            if (tenant == null) {
                throw new SmsServer.ApiError(30001, "请选择学校");
            }
            JsonObject u = c.user;
            u.addProperty("tenantId", tenant.get("id").getAsString());
            u.addProperty("tenantName", tenant.get("name").getAsString());
            u.addProperty("warehouseId", tenant.get("warehouseId").getAsString());
            u.addProperty("educationStage", c.str("educationStage"));
            u.addProperty("majorClassId", c.str("majorClassId"));
            if (c.body.has("isConfig")) {
                u.addProperty("isConfig", c.num("isConfig", 0));
            }
            return tenant.get("warehouseId").getAsString();
        });
        s.secured("/apires/label/getEduAndMajorList", c -> {
            JsonArray stages = new JsonArray();
            for (JsonElement e : s.list("labels")) {
                if (e.getAsJsonObject().get("warehouseId").getAsString().equals(c.str("resWarehouseId"))) {
                    stages.add(e);
                }
            }
            return stages;
        });
        s.secured("/apires/label/getLabelDetails", c -> {
            JsonArray details = new JsonArray();
            for (JsonElement id : c.arr("resWarehouseLabelConfigId")) {
                String name = labelName(s, id.getAsString());
                if (!name.isEmpty()) {
                    JsonObject detail = new JsonObject();
                    detail.addProperty("labelName", name);
                    details.add(detail);
                }
            }
            return details;
        });
        s.open("/apisms/config/getServerConfig", c -> {
            JsonObject config = new JsonObject();
            config.addProperty("apiServer", s.url());
            config.addProperty("imageServer", s.url());
            config.addProperty("owaServer", s.url());
            return config;
        });
    }

    private static void checkCode(SmsServer s, String mobile, String flag, String captcha) {
        String sent = s.smsCodes.get(mobile + "#" + flag);
        if (sent == null) {
            throw new SmsServer.ApiError(30009, "请先获取验证码");
        }
        if (!sent.equals(captcha)) {
            throw new SmsServer.ApiError(30010, "验证码错误");
        }
        s.smsCodes.remove(mobile + "#" + flag);
    }

    private static String newPassword(SmsServer.Call c) {
        String password = c.str("newPassword");
        if (password.length() < 8 || password.length() > 20) {
            throw new SmsServer.ApiError(30034, "密码长度为8-20位");
        }
        if (!password.equals(c.str("repeatPassword"))) {
            throw new SmsServer.ApiError(30035, "两次输入的密码不一致");
        }
        return password;
    }

    private static JsonObject loginBean(SmsServer s, JsonObject user) {
        JsonObject bean = new JsonObject();
        bean.addProperty("token", s.newSession(user));
        bean.add("data", loginData(user));
        return bean;
    }

    /** LoginBean.DataBean of a user. */
    private static JsonObject loginData(JsonObject u) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"userId", "loginName", "mobile", "sex", "tenantId", "tenantName", "warehouseId"}) {
            data.addProperty(field, str(u, field));
        }
        data.addProperty("isConfig", u.get("isConfig").getAsInt());
        return data;
    }

    private static JsonObject userInfo(JsonObject u) {
        JsonObject info = new JsonObject();
        info.addProperty("id", str(u, "userId"));
        for (String field : new String[]{"loginName", "nickName", "realName", "photo", "sex", "tenantName"}) {
            info.addProperty(field, str(u, field));
        }
        return info;
    }

    /** The name of an education stage or major label, searched through the label trees. */
    private static String labelName(SmsServer s, String id) {
        JsonObject label = Catalog.findLabel(s.list("labels"), id);
        return label == null ? "" : str(label, "labelName");
    }
}
