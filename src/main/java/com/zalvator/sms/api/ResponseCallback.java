package com.zalvator.sms.api;

import com.zalvator.network.core.ApiSubscriber;
import com.zalvator.network.exception.ApiException;

import rx.Subscriber;

/**
 * 描述：请求结果回调，错误统一由 ApiSubscriber 转换为 ApiException
 */
public class ResponseCallback<T> extends Subscriber<T> {

    private final ApiSubscriber<T> handler = new ApiSubscriber<T>() {
        @Override
        public void onSuccess(T data) {
            ResponseCallback.this.onSuccess(data);
        }

        @Override
        public void onFailure(ApiException error) {
            ResponseCallback.this.onFailure(error);
        }
    };

    public void onSuccess(T data) {

    }

    public void onFailure(ApiException error) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        handler.onError(e);
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }
}
