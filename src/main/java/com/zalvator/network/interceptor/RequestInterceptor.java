/*
 * Strips headers whose value is an empty string before the request goes on, and leaves all other
 * headers as they are.
 */
package com.zalvator.network.interceptor;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 类描述：请求拦截，去掉没有值的请求头（未登录时 token、tenantId 为空）
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers headers = request.headers();
        Request.Builder builder = request.newBuilder();
        for (int i = 0; i < headers.size(); i++) {
            if (headers.value(i).isEmpty()) {
                // removeHeader drops every header with that name, so a name with one empty and one
                // non-empty value loses both.
                builder.removeHeader(headers.name(i));
            }
        }
        return chain.proceed(builder.build());
    }
}
