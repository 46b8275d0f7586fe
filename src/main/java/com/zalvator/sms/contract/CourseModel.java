package com.zalvator.sms.contract;

import com.zalvator.baselibrary.mvp.MvpModel;

public interface CourseModel extends MvpModel {
}
