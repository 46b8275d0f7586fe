package com.zalvator.sms.api;

import com.zalvator.network.BaseResponse;
import com.zalvator.sms.bean.UploadResBean;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * 类描述：文件上传接口
 */
public interface UploadApiService {

    /**
     * 上传文件
     */
    @Multipart
    @POST("/apires/file/upload")
    Observable<BaseResponse<UploadResBean>> upload(@Part List<MultipartBody.Part> parts);
}
