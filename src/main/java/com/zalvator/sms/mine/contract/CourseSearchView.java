/*
 * Marker interface extending MvpView that declares no callbacks of its own.
 */
package com.zalvator.sms.mine.contract;

import com.zalvator.baselibrary.mvp.MvpView;

public interface CourseSearchView extends MvpView {

}
