/*
 * Gives both ApiSubscriber callbacks empty bodies, so a caller overrides only onSuccess or
 * onFailure as it needs.
 */
package com.zalvator.sms.api;

import com.zalvator.network.core.ApiSubscriber;
import com.zalvator.network.exception.ApiException;

/**
 * 描述：请求结果回调，错误统一由 ApiSubscriber 转换为 ApiException
 */
public class ResponseCallback<T> extends ApiSubscriber<T> {

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onFailure(ApiException error) {

    }
}
