/*
 * Starts Baidu Mobile Statistics once with the app context from AppConfig.
 */
package com.zalvator.sms.util;

import com.baidu.mobstat.StatService;
import com.zalvator.sms.AppConfig;

/**
 * 百度移动统计
 */
public class AnalyticsUtils {

    /**
     * 启动统计
     */
    public static void init() {
        StatService.start(AppConfig.getAppContext());
    }
}
