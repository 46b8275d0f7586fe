package com.zalvator.sms.api;

import com.zalvator.network.BaseResponse;
import com.zalvator.sms.bean.AppUpdateInfoBean;
import com.zalvator.sms.bean.BookInfoHeadBean;
import com.zalvator.sms.bean.BookResBean;
import com.zalvator.sms.bean.BookshelfBean;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.bean.CourseTestRspBean;
import com.zalvator.sms.bean.LearnCourseBean;
import com.zalvator.sms.bean.LearnCourseInfoBean;
import com.zalvator.sms.bean.LearnHeadBean;
import com.zalvator.sms.bean.LearnReportBean;
import com.zalvator.sms.bean.LearnSelfBean;
import com.zalvator.sms.bean.LiveBean;
import com.zalvator.sms.bean.RecentStudyBean;
import com.zalvator.sms.bean.ResStatusBean;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.bean.SearchResultBean;
import com.zalvator.sms.bean.ServerConfigBean;
import com.zalvator.sms.bean.SmsEduAndMajorBean;
import com.zalvator.sms.exercise.bean.CommitResultBean;
import com.zalvator.sms.exercise.bean.ExerciseCommitBean;
import com.zalvator.sms.exercise.bean.ExerciseRecordBean;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;
import com.zalvator.sms.exercise.bean.FreeExerciseRecordBean;
import com.zalvator.sms.exercise.bean.MineTaskBean;
import com.zalvator.sms.exercise.bean.PaperAnalysisBean;
import com.zalvator.sms.exercise.bean.PaperDetailBean;
import com.zalvator.sms.exercise.bean.TaskEndTimeBean;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 类描述：赛名师业务接口（书架、课程、学习、练习等）
 */
public interface CourseApiService {

    /**
     * 获取服务地址配置
     */
    @POST("/apisms/config/getServerConfig")
    Observable<BaseResponse<ServerConfigBean>> getServerConfig(@Body RequestBody body);

    /**
     * 获取app最新版本
     */
    @POST("/apisms/config/getAppUpdateInfo")
    Observable<BaseResponse<AppUpdateInfoBean>> getAppUpdateInfo(@Body RequestBody body);

    /**
     * 上报学习时长
     */
    @POST("/apisms/stat/uploadLearnRecord")
    Observable<BaseResponse<String>> uploadLearnRecord(@Body RequestBody body);

    /**
     * 上报使用统计
     */
    @POST("/apisms/stat/uploadUserAnalysis")
    Observable<BaseResponse<String>> uploadUserAnalysis(@Body RequestBody body);

    /**
     * 书架列表
     */
    @POST("/apisms/bookshelf/getBookshelf")
    Observable<BaseResponse<List<BookshelfBean>>> getBookshelf(@Body RequestBody body);

    /**
     * 移出书架
     */
    @POST("/apisms/bookshelf/queryCourseInfo")
    Observable<BaseResponse<String>> queryCourseInfo(@Body RequestBody body);

    /**
     * 加入书架
     */
    @POST("/apisms/bookshelf/getCourseStatus")
    Observable<BaseResponse<String>> getCourseStatus(@Body RequestBody body);

    /**
     * 教材资源状态
     */
    @POST("/apisms/book/getResStatus")
    Observable<BaseResponse<ResStatusBean>> getResStatus(@Body RequestBody body);

    /**
     * 教材/课程简介头部信息
     */
    @POST("/apisms/book/getBookInfoHead")
    Observable<BaseResponse<BookInfoHeadBean>> getBookInfoHead(@Body RequestBody body);

    /**
     * 教材资源列表
     */
    @POST("/apisms/book/getBookResList")
    Observable<BaseResponse<List<BookResBean>>> getBookResList(@Body RequestBody body);

    /**
     * 学段和专业
     */
    @POST("/apisms/major/getSmsEduAndMajor")
    Observable<BaseResponse<SmsEduAndMajorBean>> getSmsEduAndMajor(@Body RequestBody body);

    /**
     * 直播列表
     */
    @POST("/apisms/live/getLiveList")
    Observable<BaseResponse<List<LiveBean>>> getLiveList(@Body RequestBody body);

    /**
     * 我的课程
     */
    @POST("/apisms/course/getCourseList")
    Observable<BaseResponse<List<CourseBean>>> getCourseList(@Body RequestBody body);

    /**
     * 学习头部统计
     */
    @POST("/apisms/learn/getLearnHead")
    Observable<BaseResponse<LearnHeadBean>> getLearnHead(@Body RequestBody body);

    /**
     * 学习报告
     */
    @POST("/apisms/learn/getLearnReport")
    Observable<BaseResponse<LearnReportBean>> getLearnReport(@Body RequestBody body);

    /**
     * 自建课程列表
     */
    @POST("/apisms/learn/getLearnSelfList")
    Observable<BaseResponse<List<LearnSelfBean>>> getLearnSelfList(@Body RequestBody body);

    /**
     * 课程列表（推荐、课程目录）
     */
    @POST("/apisms/learn/getLearnCourses")
    Observable<BaseResponse<List<LearnCourseBean>>> getLearnCourses(@Body SearchRequestBean body);

    /**
     * 删除自建课程
     */
    @POST("/apisms/learn/querySelfCourse")
    Observable<BaseResponse<String>> querySelfCourse(@Body RequestBody body);

    /**
     * 重置自建课程进度
     */
    @POST("/apisms/learn/updateSelfCourse")
    Observable<BaseResponse<String>> updateSelfCourse(@Body RequestBody body);

    /**
     * 加入学习（自建课程）
     */
    @POST("/apisms/learn/joinSelfCourse")
    Observable<BaseResponse<String>> joinSelfCourse(@Body RequestBody body);

    /**
     * 学习自建课程详情
     */
    @POST("/apisms/learn/getLearnCourseInfo")
    Observable<BaseResponse<LearnCourseInfoBean>> getLearnCourseInfo(@Body RequestBody body);

    /**
     * 最近学习
     */
    @POST("/apisms/learn/getRecentStudy")
    Observable<BaseResponse<RecentStudyBean>> getRecentStudy(@Body RequestBody body);

    /**
     * 课程测验
     */
    @POST("/apisms/learn/getCourseTestInfo")
    Observable<BaseResponse<CourseTestRspBean>> getCourseTestInfo(@Body RequestBody body);

    /**
     * 学习上报
     */
    @POST("/apisms/learn/reportStudyProgress")
    Observable<BaseResponse<String>> reportStudyProgress(@Body RequestBody body);

    /**
     * 课程资源预览记录
     */
    @POST("/apisms/learn/previewCourseResource")
    Observable<BaseResponse<String>> previewCourseResource(@Body RequestBody body);

    /**
     * 提交意见反馈
     */
    @POST("/apisms/feedback/submitFeedback")
    Observable<BaseResponse<String>> submitFeedback(@Body RequestBody body);

    /**
     * 搜索教材和直播
     */
    @POST("/apisms/search/search")
    Observable<BaseResponse<List<SearchResultBean>>> search(@Body SearchRequestBean body);

    /**
     * 练习：搜索课程
     */
    @POST("/apisms/exercise/searchCourses")
    Observable<BaseResponse<List<ExerciseSettingSelectBean>>> searchExerciseCourses(@Body SearchRequestBean body);

    /**
     * 练习：课程章节
     */
    @POST("/apisms/exercise/getChapters")
    Observable<BaseResponse<List<ExerciseSettingSelectBean>>> getChapters(@Body RequestBody body);

    /**
     * 练习：所选章节的题目数
     */
    @POST("/apisms/exercise/getSections")
    Observable<BaseResponse<String>> getSections(@Body RequestBody body);

    /**
     * 练习：生成练习
     */
    @POST("/apisms/exercise/createExercise")
    Observable<BaseResponse<String>> createExercise(@Body RequestBody body);

    /**
     * 练习：试卷详情
     */
    @POST("/apisms/exercise/getPaperDetail")
    Observable<BaseResponse<PaperDetailBean>> getPaperDetail(@Body RequestBody body);

    /**
     * 练习：作业截止时间
     */
    @POST("/apisms/exercise/getTaskEndTime")
    Observable<BaseResponse<TaskEndTimeBean>> getTaskEndTime(@Body RequestBody body);

    /**
     * 练习：提交试卷
     */
    @POST("/apisms/exercise/commitExercise")
    Observable<BaseResponse<CommitResultBean>> commitExercise(@Body ExerciseCommitBean body);

    /**
     * 练习：试卷解析
     */
    @POST("/apisms/exercise/getPaperAnalysis")
    Observable<BaseResponse<PaperAnalysisBean>> getPaperAnalysis(@Body RequestBody body);

    /**
     * 练习：作业/测验的练习记录
     */
    @POST("/apisms/exercise/getExerciseRecord")
    Observable<BaseResponse<ExerciseRecordBean>> getExerciseRecord(@Body RequestBody body);

    /**
     * 练习：自由练习记录
     */
    @POST("/apisms/exercise/getFreeRecords")
    Observable<BaseResponse<FreeExerciseRecordBean>> getFreeRecords(@Body RequestBody body);

    /**
     * 练习：我的作业
     */
    @POST("/apisms/exercise/getMineTasks")
    Observable<BaseResponse<List<MineTaskBean>>> getMineTasks(@Body RequestBody body);
}
