/*
 * Registers a low-importance notification channel with lights, vibration and sound turned off, and
 * points a builder at it, on Android 8.0 and above. On older versions the call does nothing. A
 * null manager or null builder is skipped on its own without stopping the rest.
 */
package com.zalvator.sms.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

/**
 * @Description:8.0 的通知支持类
 */
public class NotificationChannelHelper {


    public static void createChannel(NotificationManager notificationManager,
                                     NotificationCompat.Builder mBuilder,
                                     String channelId,
                                     String channelName) {

        // An empty id or name is only logged. Execution continues, and on 8.0 and above the
        // channel is still built with those values.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
            Log.d("NotifyCompatYc", "安卓8.0的通知兼容库中 channeId 与 channelName 不能为empty");
        }

        //1.是否在Android 0(8.0)以上的环境 8.0以上需要设置Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel mChannel = new NotificationChannel(channelId,
                    channelName,
                    //重要等级为低 这样就不会有提示音
                    NotificationManager.IMPORTANCE_LOW);
            //后台更新无需设置就可以不提醒
            mChannel.canBypassDnd();//可否绕过，免打扰模式
            mChannel.canShowBadge();//桌面launcher消息角标
            mChannel.enableLights(false);//是否会闪光
            mChannel.enableVibration(false);//是否会有震动
            mChannel.setBypassDnd(true);//设置可以绕过，免打扰模式
            //设置是否应在锁定屏幕上显示此频道的通知
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            mChannel.setSound(null, null);//设置收到消息的提示声音
            mChannel.setVibrationPattern(new long[]{0});//震动的模式
            //最后在notificationmanager中创建该通知渠道
            if (notificationManager != null) {
                // Creating a channel with an id that already exists updates that channel rather
                // than adding a second one, so calling this on every download start does not
                // duplicate it.
                notificationManager.createNotificationChannel(mChannel);
            }
            if (mBuilder != null) {
                mBuilder.setChannelId(channelId);
            }
        }
    }

}
