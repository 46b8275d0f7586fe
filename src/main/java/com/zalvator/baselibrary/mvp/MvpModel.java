package com.zalvator.baselibrary.mvp;

/**
 * 类描述：仅仅只是做一个标识，方便管理
 */
public interface MvpModel {
}
