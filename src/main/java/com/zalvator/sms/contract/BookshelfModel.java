package com.zalvator.sms.contract;

import com.zalvator.baselibrary.mvp.MvpModel;

public interface BookshelfModel extends MvpModel {
}
