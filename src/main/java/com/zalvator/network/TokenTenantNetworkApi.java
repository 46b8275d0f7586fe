/*
 * Singleton API sending token, appId and tenantId headers along with the fixed content-type,
 * connection and encoding headers on every request through its client. It is created on first use
 * with double-checked locking on the volatile field. createService delegates to getRetrofit, whose
 * cache is keyed by base URL and interface name, and then creates the service.
 */
package com.zalvator.network;

import com.zalvator.network.core.BaseNetworkApi;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenTenantNetworkApi extends BaseNetworkApi{
    private static volatile TokenTenantNetworkApi instance;
    public static <T> T createService(Class<T> clazz){
        return getInstance().getRetrofit(clazz).create(clazz);
    }
    public static TokenTenantNetworkApi getInstance() {
        if (instance == null) {
            synchronized (TokenTenantNetworkApi.class) {
                if (instance == null) {
                    instance = new TokenTenantNetworkApi();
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
            String tenantId = config.getTenantId();
            // Each null config value is replaced by an empty string before use, because OkHttp
            // throws on a null header value.
            token = (token == null ? "" : token);
            appId = (appId == null ? "" : appId);
            tenantId = (tenantId == null ? "" : tenantId);
            // header replaces any same-named header the call already carries, while addHeader
            // appends, so Connection and Accept-Encoding can appear twice if the service method
            // sets them too.
            Request original = chain.request();
            Request request = original
                    .newBuilder()
                    .header("token", token)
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
