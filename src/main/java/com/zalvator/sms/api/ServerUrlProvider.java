/*
 * Supplies the network module with its settings. Base URL, debug flag and app id come from
 * AppConfig. Tenant id and token are read from the cached LoginBean each time they are asked for,
 * rather than held in fields, so each call reflects whatever login is cached at that moment.
 */
package com.zalvator.sms.api;

import android.content.Context;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.network.core.NetworkConfig;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.login.bean.LoginBean;

/**
 * 类描述：网络模块的配置，服务地址取自 AppConfig，token 和 tenantId 取自缓存的登录信息
 */
public class ServerUrlProvider implements NetworkConfig {
    private final Context context;

    public ServerUrlProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getBaseUrl() {
        return AppConfig.getApiServer();
    }

    @Override
    public boolean isDebug() {
        return AppConfig.getDebugMode();
    }

    @Override
    public String getTenantId() {
        // Returns null when no login is cached or it has no data, so callers must handle the
        // logged-out case.
        LoginBean bean = CacheManager.getInstance().get(LoginBean.class);
        if (bean == null || bean.getData() == null) {
            return null;
        }
        return bean.getData().getTenantId();
    }

    @Override
    public String getToken() {
        LoginBean bean = CacheManager.getInstance().get(LoginBean.class);
        if (bean == null) {
            return null;
        }
        return bean.getToken();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getAppId() {
        return AppConfig.getSecretKey();
    }
}
