/*
 * Reports whether the accelerometer auto-rotate setting is on (a missing setting counts as off)
 * and whether the network utility reports any connection type.
 */
package com.zalvator.sms.util;

import android.content.Context;
import android.provider.Settings;

import com.zalvator.network.util.NetworkUtils;

/**
 * 系统设置与网络状态检查
 */
public class PermissionChecker {

    /**
     * 是否开启了重力感应（自动旋转屏幕）
     */
    public static boolean isGranted(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.getNetworkType(context) != NetworkUtils.NETWORK_NONE;
    }
}
