/*
 * Singleton API for web-facing calls: each request carries the token and appId from config, the
 * device's default WebView user agent, a fixed tenant code and the shared JSON, connection and
 * encoding headers. createService builds the interface from the base class's cached Retrofit for
 * the configured base URL. init must have stored a config before first use.
 */
package com.zalvator.network;

import android.webkit.WebSettings;

import com.zalvator.network.core.BaseNetworkApi;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：网络请求，提供单例的api网络请求服务
 */
public class WebNetworkApi extends BaseNetworkApi {
    private static volatile WebNetworkApi instance;
    public static <T> T createService(Class<T> clazz){
        return getInstance().getRetrofit(clazz).create(clazz);
    }
    public static WebNetworkApi getInstance() {
        if (instance == null) {
            synchronized (WebNetworkApi.class) {
                if (instance == null) {
                    instance = new WebNetworkApi();
                }
            }
        }
        return instance;
    }

    @Override
    protected Interceptor createInterceptor() {
        return chain -> {
            String token = config.getToken();
            String appId = config.getAppId();
            token = (token == null ? "" : token);
            appId = (appId == null ? "" : appId);
            Request original = chain.request();
            // Looked up per request on OkHttp's thread from the configured context; the tenant
            // code below is a fixed literal rather than the config tenant, and no tenantId header
            // is sent.
            String ua = WebSettings.getDefaultUserAgent(config.getContext());
            Request request = original
                    .newBuilder()
                    .header("token", token)
                    .header("appId", appId)
                    .header("User-Agent", ua)
                    .header("tenantCode", "PVCFQ")
                    .header("Content-Type", "application/json")
                    .addHeader("Connection", "close")
                    .addHeader("Accept-Encoding", "identity")
                    .build();

            Response originalResponse = chain.proceed(request);
            return originalResponse;
        };
    }

    @Override
    public String getValue() {
        return config.getBaseUrl();
    }

    @Override
    protected boolean shouldUseGson() {
        return false;
    }
}
