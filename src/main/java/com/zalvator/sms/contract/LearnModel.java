package com.zalvator.sms.contract;

import com.zalvator.baselibrary.mvp.MvpModel;

public interface LearnModel extends MvpModel {
}
