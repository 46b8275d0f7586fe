/*
 * Supplies base URL, tenant, token, app id, context and debug flag; pass it to init before any
 * request.
 */
package com.zalvator.network.core;

import android.content.Context;

/**
 * 类描述：网络模块的配置类，在使用时必须初始化此类
 */
public interface NetworkConfig {
      String getBaseUrl();
      boolean isDebug();
      String getTenantId();
      String getToken();
      Context getContext();
      String getAppId();
}
