package com.zalvator.sms.api;

import com.zalvator.network.BaseResponse;
import com.zalvator.sms.bean.BookInfoEvaluationBean;
import com.zalvator.sms.bean.CourseContentTypeBean;
import com.zalvator.sms.bean.CourseRspBean;
import com.zalvator.sms.bean.PageBaseBean;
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
 * 类描述：资源库接口（课程信息、评价、文件上传）
 */
public interface ResourceApiService {

    /**
     * 上传文件
     */
    @Multipart
    @POST("/apires/file/upload")
    Observable<BaseResponse<UploadResBean>> uploadFile(@Part List<MultipartBody.Part> parts);

    /**
     * 课程基本信息
     */
    @POST("/apires/course/getCourseInfo")
    Observable<BaseResponse<CourseRspBean>> getCourseInfo(@Body RequestBody body);

    /**
     * 课程内容的类型
     */
    @POST("/apires/course/getCourseContentTypes")
    Observable<BaseResponse<List<CourseContentTypeBean>>> getCourseContentTypes(@Body RequestBody body);

    /**
     * 评价列表
     */
    @POST("/apires/evaluate/getEvaluations")
    Observable<BaseResponse<PageBaseBean<BookInfoEvaluationBean>>> getEvaluations(@Body RequestBody body);

    /**
     * 删除自己的评价
     */
    @POST("/apires/evaluate/getEvaluationDetail")
    Observable<BaseResponse<String>> getEvaluationDetail(@Body RequestBody body);
}
