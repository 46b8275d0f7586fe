package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpModel;

public interface EvaluatePresenter extends MvpModel {

}
