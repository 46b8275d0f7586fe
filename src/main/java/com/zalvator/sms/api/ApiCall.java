package com.zalvator.sms.api;

import com.zalvator.network.BaseResponse;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.BookInfoChapterBaseBean;
import com.zalvator.sms.bean.BookInfoEvaluationBean;
import com.zalvator.sms.bean.BookResARBean;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.LabelDetailBean;
import com.zalvator.sms.bean.PageBaseBean;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.bean.UnityScanResBean;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 类描述：资源库接口（教材、标签、评价、扫描）
 */
public interface ApiCall {

    /**
     * 学段和专业标签
     */
    @POST("/apires/label/getEduAndMajorList")
    Observable<BaseResponse<List<EduAndMajorBean>>> getEduAndMajorList(@Body RequestBody body);

    /**
     * 标签详情
     */
    @POST("/apires/label/getLabelDetails")
    Observable<BaseResponse<List<LabelDetailBean>>> getLabelDetails(@Body RequestBody body);

    /**
     * 教材章节
     */
    @POST("/apires/book/getBookSections")
    Observable<BaseResponse<List<BookDetailSectionBean>>> getBookSections(@Body RequestBody body);

    /**
     * 教材目录
     */
    @POST("/apires/book/getChapterInfo")
    Observable<BaseResponse<BookInfoChapterBaseBean>> getChapterInfo(@Body RequestBody body);

    /**
     * 教材AR资源
     */
    @POST("/apires/book/getBookResArList")
    Observable<BaseResponse<List<BookResARBean>>> getBookResArList(@Body RequestBody body);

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

    /**
     * 提交评价（新增或修改）
     */
    @POST("/apires/evaluate/submitEvaluation")
    Observable<BaseResponse<String>> submitEvaluation(@Body RequestBody body);

    /**
     * 搜索资源
     */
    @POST("/apires/resource/searchResources")
    Observable<BaseResponse<PageBaseBean<ResourceBean>>> searchResources(@Body SearchRequestBean body);

    /**
     * AR扫描识别结果
     */
    @POST("/apires/scan/scanResInfo")
    Observable<BaseResponse<UnityScanResBean>> scanResInfo(@Body RequestBody body);
}
