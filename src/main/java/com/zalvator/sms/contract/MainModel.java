/*
 * Marker model contract that adds nothing beyond what MvpModel declares.
 */
package com.zalvator.sms.contract;

import com.zalvator.baselibrary.mvp.MvpModel;

public interface MainModel extends MvpModel {
}
