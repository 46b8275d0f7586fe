/*
 * Empty marker contract extending MvpModel; VerifyCodeRepository implements it.
 */
package com.zalvator.sms.login.contract;

import com.zalvator.baselibrary.mvp.MvpModel;

public interface VerifyCodeModel extends MvpModel {
}
