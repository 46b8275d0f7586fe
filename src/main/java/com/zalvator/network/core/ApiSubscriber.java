/*
 * Base RxJava observer for API calls that reduces outcomes to two callbacks. Each onNext item goes
 * straight to onSuccess. onError turns the throwable into an ApiException with a numeric code and
 * a user-facing message before calling onFailure, except that an empty-data error is reported as
 * onSuccess with null data. onCompleted does nothing, so subclasses must handle null in onSuccess.
 */
package com.zalvator.network.core;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.zalvator.network.exception.ApiException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;
import rx.Observer;

/**
 * 描述：统一处理请求结果
 */

public abstract class ApiSubscriber<T> implements Observer<T> {
    public abstract void onSuccess(T data);

    public abstract void onFailure(ApiException error);

    @Override
    public void onCompleted() {

    }

    /**
     * The instanceof checks run in order and the first match wins; anything that matches no branch
     * gets code 1000 and a generic busy message.
     */
    @Override
    public void onError(Throwable e) {
        /**
         * server error 4xx 5xx
         */
        if (e instanceof HttpException) {
            ApiException error = new ApiException(e, 1003);
            Log.e("Error", "网络错误");
            error.message = "网络开小差啦，请检查您的网络!";
            onFailure(error);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            ApiException error = new ApiException(e, 1002);
            Log.e("Error", "连接失败");
            error.message = "网络连接失败，请检查您的网络!";
            onFailure(error);
            //连接超时
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException extends InterruptedIOException, so a connect or read timeout
            // lands here with code 1006.
            ApiException error = new ApiException(e, 1006);
            Log.e("Error", "连接超时");
            error.message = "网络连接超时，请检查您的网络!";
            onFailure(error);
            //解析错误
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ApiException error = new ApiException(e, 1001);
            Log.e("Error", "解析错误");
            error.message = "数据加载错误，请稍后重试！";
            onFailure(error);
        } else if (e instanceof ApiException.ServerErrorException) {
            //server error
            ApiException error = new ApiException(e, ((ApiException.ServerErrorException) e).code);
            // Keeps the server's own code and message instead of a local one, so what the user
            // sees depends on the server response.
            error.message = ((ApiException.ServerErrorException) e).message;//显示服务器的错误信息
            onFailure(error);
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            // SSLHandshakeException is an IOException but neither a ConnectException nor an
            // InterruptedIOException, so it reaches this branch and gets 1005 with the generic
            // network message.
            ApiException error = new ApiException(e, 1005);
            Log.e("Error", "证书验证失败");
            error.message = "网络开小差啦，请检查您的网络!";
            onFailure(error);
        } else if (e instanceof ApiException.TokenInvalidException) {
            // Token-invalid and result-code errors both map to 30004 with the same re-login
            // message.
            ApiException error = new ApiException(e, 30004);
            error.message = "您的登录状态已过期，请重新登录";
            onFailure(error);
        }else if (e instanceof ApiException.ResultCodeException) {
            ApiException error = new ApiException(e, 30004);
            error.message = "您的登录状态已过期，请重新登录";
            onFailure(error);
        } else if (e instanceof ApiException.EmptyDataException) {
            //empty data exception
            onSuccess(null);
        } else {
            ApiException error = new ApiException(e, 1000);
            Log.e("Error", "未知错误");
            error.message = "网络繁忙，请刷新重试！";
            onFailure(error);
        }
    }

    @Override
    public void onNext(T data) {
        // Called once per emitted item; through unwrapData a null data field arrives here as null.
        onSuccess(data);
    }
}
