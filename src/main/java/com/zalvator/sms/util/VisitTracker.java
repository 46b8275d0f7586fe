/*
 * Records taps on feature entries as local stat rows with the event "click". It also provides
 * newEntity, the shared builder that StatTracker uses for its page rows. newEntity fills the time,
 * a formatted creation time, the user and tenant ids, the device id and info, the platform, the
 * package name and the app version. Each caller then sets its own string fields and inserts the
 * row through the stat DAO.
 */
package com.zalvator.sms.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalvator.sms.AppConfig;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.StatEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能入口点击埋点，保存到本地，由MainActivity定时上报
 */
public class VisitTracker {
    private static volatile VisitTracker instance;

    private VisitTracker() {
    }

    /**
     * Created lazily with double-checked locking. The class holds no state, so the instance only
     * gives callers a shared entry point.
     */
    public static VisitTracker getInstance() {
        if (instance == null) {
            synchronized (VisitTracker.class) {
                if (instance == null) {
                    instance = new VisitTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 记录一次点击
     *
     * @param name      入口名称
     * @param className 打开的页面
     */
    public void record(String userId, String tenantId, String name, String className) {
        StatEntity entity = newEntity(userId, tenantId, "click", System.currentTimeMillis());
        // string1 holds the entry name and string2 the opened page, the same slots StatTracker
        // uses for page name and class.
        entity.string1 = name;
        entity.string2 = className;
        AppDataBase.getInstance().getStatDao().insert(entity);
    }

    /**
     * 埋点记录的公共字段
     */
    static StatEntity newEntity(String userId, String tenantId, String event, long time) {
        Context context = AppConfig.getAppContext();
        StatEntity entity = new StatEntity();
        // One timestamp feeds both the raw millisecond string and the formatted date, so the two
        // fields always agree.
        entity.time = String.valueOf(time);
        // Uses the device's default time zone. A new formatter is built on each call, so no
        // SimpleDateFormat instance is shared between threads.
        entity.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
        entity.userId = userId;
        entity.tenantId = tenantId;
        entity.event = event;
        entity.deviceId = DeviceUtils.getDefaultUdid();
        entity.platformType = "android";
        entity.platformInfo = DeviceUtils.getDeviceInfo();
        entity.productName = context.getPackageName();
        // If the package lookup fails, the version field stays unset and the row is still
        // returned.
        try {
            entity.version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return entity;
    }
}
