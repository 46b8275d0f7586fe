/*
 * Lazily created singleton API that stamps each request it sends with appId and tenantId plus
 * fixed JSON, connection and encoding headers, and targets the configured base URL. createService
 * asks the base class for a Retrofit cached by base URL and interface, then has it build the
 * interface implementation. The config must be initialized first.
 */
package com.zalvator.network;

import com.zalvator.network.core.BaseNetworkApi;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppNetworkApi extends BaseNetworkApi{
    private static volatile AppNetworkApi instance;
    public static <T> T createService(Class<T> clazz){
        return getInstance().getRetrofit(clazz).create(clazz);
    }
    public static AppNetworkApi getInstance() {
        if (instance == null) {
            synchronized (AppNetworkApi.class) {
                if (instance == null) {
                    instance = new AppNetworkApi();
                }
            }
        }
        return instance;
    }

    @Override
    protected Interceptor createInterceptor() {
        // Values are read from config on each request, so a config swapped in through init applies
        // to later calls; nulls become empty strings because OkHttp rejects null header values.
        return chain -> {
            String appId = config.getAppId();
            String tenantId = config.getTenantId();
            appId = (appId == null ? "" : appId);
            tenantId = (tenantId == null ? "" : tenantId);
            Request original = chain.request();
            Request request = original
                    .newBuilder()
                    .header("appId", appId)
                    .header("tenantId", tenantId)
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
