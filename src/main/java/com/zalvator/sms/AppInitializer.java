/*
 * Starts the app's third-party services and its local database on one background thread. The order
 * is crash reporting and log setup, then statistics, then the database singleton, then push. Only
 * the application context is kept, and initAll returns before any of this work finishes.
 */
package com.zalvator.sms;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.util.AnalyticsUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.tencent.bugly.crashreport.CrashReport;

public class AppInitializer {
    private final Context context;
    public AppInitializer(Context context) {
        // Keeps the application context rather than the caller, so an Activity passed in is not
        // held by the background thread.
        this.context = context.getApplicationContext();
    }

    private void initCrashAndSdks() {
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true);

        // The log format omits thread info and stack method lines, and tags output "SMS".
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        builder.showThreadInfo(false);
        builder.methodCount(0);
        builder.methodOffset(0);
        builder.tag("SMS");
        PrettyFormatStrategy config = builder.build();
        // isLoggable returns false for every level and tag, so no Logger output passes through
        // this adapter.
        Logger.addLogAdapter(new AndroidLogAdapter(config) {
            @Override
            public boolean isLoggable(int level, String tag) {
                //can add some filter for log;
                return false;
            }
        });

        Debuger.disable();
    }

    private void initDatabase() {
        // Called only for its side effect of building the database singleton before first use.
        AppDataBase.getInstance();
    }

    private void initStatistics() {
        StatService.setDebugOn(false);
        StatService.autoTrace(context, false, false);
        AnalyticsUtils.init();
    }

    public void initAll() {
        // Each call starts a new thread and runs the whole sequence again. Callers cannot assume
        // the SDKs are ready when initAll returns.
        new Thread() {
            @Override
            public void run() {
                super.run();

                //初始化sdks
                initCrashAndSdks();

                //初始化统计
                initStatistics();

                //database
                initDatabase();

                //极光推送
                JPushInterface.setDebugMode(true);
                JPushInterface.init(context);
            }
        }.start();
    }
}
