/*
 * Empty model contract that SearchModel implements so it fits the MvpModel base type.
 */
package com.zalvator.sms.search.contract;

import com.zalvator.baselibrary.mvp.MvpModel;

public interface SearchContract extends MvpModel {
}
