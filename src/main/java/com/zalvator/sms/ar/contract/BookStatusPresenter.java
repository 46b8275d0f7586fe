package com.zalvator.sms.ar.contract;

import com.zalvator.baselibrary.mvp.MvpModel;

public interface BookStatusPresenter extends MvpModel {

}
