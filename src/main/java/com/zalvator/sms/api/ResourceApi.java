package com.zalvator.sms.api;

import com.zalvator.network.BaseResponse;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.LabelDetailBean;
import com.zalvator.sms.bean.PageBaseBean;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.bean.UploadResBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * 类描述：资源库接口（首页资源、标签、头像上传）
 */
public interface ResourceApi {

    /**
     * 搜索资源
     */
    @POST("/apires/resource/searchResources")
    Observable<BaseResponse<PageBaseBean<ResourceBean>>> searchResources(@Body SearchRequestBean body);

    /**
     * 标签详情
     */
    @POST("/apires/label/getLabelDetails")
    Observable<BaseResponse<List<LabelDetailBean>>> getLabelDetails(@Body RequestBody body);

    /**
     * 学段和专业标签
     */
    @POST("/apires/label/getEduAndMajorList")
    Observable<BaseResponse<List<EduAndMajorBean>>> getEduAndMajorList(@Body RequestBody body);

    /**
     * 上传文件
     */
    @Multipart
    @POST("/apires/file/upload")
    Observable<BaseResponse<UploadResBean>> uploadFile(@Part List<MultipartBody.Part> parts);
}
