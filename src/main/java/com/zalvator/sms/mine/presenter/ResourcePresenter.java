package com.zalvator.sms.mine.presenter;

import com.zalvator.baselibrary.mvp.BasePresenter;
import com.zalvator.baselibrary.mvp.MvpModel;
import com.zalvator.sms.mine.contract.CourseSearchView;

/**
 * 课程搜索页面
 */
public class ResourcePresenter extends BasePresenter<CourseSearchView, MvpModel>  {
}
