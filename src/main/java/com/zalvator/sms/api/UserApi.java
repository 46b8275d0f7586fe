/*
 * Declares the user-account HTTP endpoints as a Retrofit service interface, covering login,
 * captcha codes, profile, tenant list, majors and password changes. Each method returns an RxJava
 * 1 Observable wrapping a BaseResponse with a typed payload. Most calls take a prebuilt okhttp
 * RequestBody, so callers serialize the request themselves. loginOut and selectMajor send no body.
 * Because every path starts with a slash, Retrofit resolves it against the host of the base URL
 * and drops any path segment in that base.
 */
package com.zalvator.sms.api;

import com.zalvator.network.BaseResponse;
import com.zalvator.sms.bean.OrganBean;
import com.zalvator.sms.bean.SelectOrganAndMajorBean;
import com.zalvator.sms.bean.UserInfoBean;
import com.zalvator.sms.login.bean.LoginBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit generates the implementation at runtime from the annotations. The two login calls go
 * under /apisms and the rest under /apiuc. findUserToken reuses LoginBean.DataBean as its payload.
 */
public interface UserApi {


    /**
     * 验证码登录
     */
    @POST("/apisms/mobileloginByCaptcha")
    Observable<BaseResponse<LoginBean>> loginByCaptcha(@Body RequestBody body);

    /**
     * 用户信息
     */
    @POST("/apiuc/uc/userloginandreg/getUserInfo")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Body RequestBody requestBody);

    /**
     * 登录
     */
    @POST("/apisms/mobilelogin")
    Observable<BaseResponse<LoginBean>> login(@Body RequestBody body);

    /**
     * 发送验证码
     */
    @POST("/apiuc/uc/userloginandreg/sendMobileCode")
    Observable<BaseResponse<String>> sendMobileCode(@Body RequestBody body);

    /**
     * 校验验证码
     */
    @POST("/apiuc/uc/userloginandreg/checkMobileCode")
    Observable<BaseResponse<String>> checkMobileCode(@Body RequestBody body);

    /**
     * 下线
     */
    @GET("/apiuc/uc/userloginandreg/loginOut")
    Observable<BaseResponse<String>> loginOut();

    /**
     * 查询用户令牌
     */
    @POST("/apiuc/uc/userInfo/findUserToken")
    Observable<BaseResponse<LoginBean.DataBean>> findUserToken(@Body RequestBody body);

    /**
     * 绑定手机号
     */
    @POST("/apiuc/uc/userloginandreg/bindMobile")
    Observable<BaseResponse<String>> bindMobile(@Body RequestBody body);

    /**
     * 完成个人信息修改
     */
    @POST("/apiuc/uc/userInfo/editUserInfo")
    Observable<BaseResponse<String>> editUserInfo(@Body RequestBody requestBody);

    /**
     * 读取该用户下所有学校列表
     */
    @POST("/apiuc/uc/organizationUser/selectTenantListByUserId")
    Observable<BaseResponse<List<OrganBean>>> selectTenantList(@Body RequestBody requestBody);

    /**
     * 查询专业
     */
    @POST("/apiuc/uc/user/selectMajor")
    Observable<BaseResponse<SelectOrganAndMajorBean>> selectMajor();

    /**
     * 添加专业
     */
    @POST("/apiuc/uc/user/addMajor")
    Observable<BaseResponse<String>> addMajor(@Body RequestBody body);

    /**
     * 修改密码
     */
    @POST("/apiuc/uc/userloginandreg/changePassword")
    Observable<BaseResponse<String>> changePassword(@Body RequestBody body);

    /**
     * 重置密码
     */
    @POST("/apiuc/uc/userloginandreg/resetPassword")
    Observable<BaseResponse<String>> resetPassword(@Body RequestBody body);

}
