/*
 * Empty interface extending MvpModel, adding no members of its own.
 */
package com.zalvator.sms.mine.contract;

import com.zalvator.baselibrary.mvp.MvpModel;

public interface LearnCoursePresenter extends MvpModel {
}
