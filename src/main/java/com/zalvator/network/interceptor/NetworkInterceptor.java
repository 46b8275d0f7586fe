/*
 * OkHttp interceptor that, in debug mode only, logs each request's method, URL, connection and
 * headers, then the response code and headers.
 */
package com.zalvator.network.interceptor;

import android.util.Log;

import com.zalvator.network.core.NetworkConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：网络层拦截，调试模式下打印实际发出的请求头和服务器返回的响应头
 */
public class NetworkInterceptor implements Interceptor {
    private static final String TAG = "NetworkInterceptor";
    private final NetworkConfig config;

    public NetworkInterceptor(NetworkConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With debug off the request passes through without any logging.
        if (!config.isDebug()) {
            return chain.proceed(request);
        }
        // chain.connection() is null for application interceptors, so a connection shows only when
        // this is added as a network interceptor.
        Log.d(TAG, request.method() + " " + request.url() + " via " + chain.connection() + "\n" + request.headers());
        Response response = chain.proceed(request);
        Log.d(TAG, response.code() + " " + request.url() + "\n" + response.headers());
        return response;
    }
}
