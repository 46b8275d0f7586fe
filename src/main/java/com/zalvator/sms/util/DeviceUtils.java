/*
 * Reads device facts: build brand, model and OS release, system bar heights from framework
 * dimension resources, the real display size, and vendor-specific notch detection through feature
 * flags, reflection and system properties. It also produces a per-install device id: getUdid
 * returns the value cached in a static field or in shared preferences under KEY_UDID, and
 * otherwise makeUdid derives one from the Android ID or a random UUID through buildUdid and
 * saveUdid, which fills both caches.
 */
package com.zalvator.sms.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zalvator.baselibrary.app.AppInitializer;
import com.zalvator.sms.AppConfig;

import java.lang.reflect.Method;
import java.util.UUID;

public class DeviceUtils {

    /**
     * 设备udid
     */
    private static volatile String udid;

    /**
     * 获取设备唯一标识
     *
     * @param prefix     前缀标识
     * @param isMakeUdid 为false时直接重新生成，否则优先使用缓存
     * @return UDID
     */
    public static String getUdid(String prefix, boolean isMakeUdid) {
        // Bypasses both caches and overwrites them with a freshly built id, which repeats the
        // earlier id when the prefix and Android ID are unchanged, because that id is derived
        // deterministically.
        if (!isMakeUdid) {
            return makeUdid(prefix);
        }
        if (udid == null) {
            // Double-checked locking: only the first caller that finds the field empty reads
            // preferences or generates an id, and later callers return the field.
            synchronized (DeviceUtils.class) {
                if (udid == null) {
                    String sign = AppInitializer.getSpUtil().getString("KEY_UDID", null);
                    if (sign != null) {
                        udid = sign;
                        return udid;
                    } else return makeUdid(prefix);
                }
            }
        }
        return udid;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 手机厂商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 导航栏高度
     *
     * @return 高度
     */
    public static int getNavigationBarHeight() {
        Resources resources = AppConfig.getAppContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        // getIdentifier returns 0 when the framework defines no such dimension, so the height
        // falls back to 0.
        return resourceId != 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 获取手机信息
     *
     * @return 手机信息
     */
    public static String getDeviceInfo() {
        return getBrand() + "," + getModel() + "," + getOsVersion();
    }

    public static Point getRealScreenSize() {
        WindowManager wm = (WindowManager) AppConfig.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes the areas covered by system bars, unlike getSize.
        defaultDisplay.getRealSize(point);
        return point;
    }

    /**
     * 状态栏高度
     *
     * @return 高度
     */
    public static int getStatusBarHeight() {
        Resources resources = AppConfig.getAppContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 手机型号
     *
     * @return 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取Android操作系统版本
     *
     * @return 操作系统版本
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * 获取udid
     *
     * @return udid
     */
    public static String getDefaultUdid() {
        return getUdid("", true);
    }

    private static boolean hasHuaweiNotch() {
        boolean result = false;
        try {
            ClassLoader cl = AppConfig.getAppContext().getClassLoader();
            // The class is loaded by name at runtime; any failure, including its absence on other
            // builds, leaves the result false.
            Class<?> mHwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = mHwNotchSizeUtil.getMethod("hasNotchInScreen");
            result = (boolean) get.invoke(mHwNotchSizeUtil);
        } catch (Exception ignored) {
        }
        return result;
    }


    /**
     * 判断是否摄像头挖孔屏手机
     *
     * @return string  notch|oppo| notch|vivo | notch|huawei | notch|xiaomi | no
     */
    public static String getNotchType() {
        String result;
        String manufacturer = Build.MANUFACTURER;

        // A missing manufacturer string returns "no" before any vendor probe runs.
        if (TextUtils.isEmpty(manufacturer)) return "no";
        //各种华为
        if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            // Each branch runs only its own vendor probe; a manufacturer outside the four matched
            // names always yields "no".
            if (hasHuaweiNotch()) result = "notch|huawei";
            else result = "no";
        }
        //小米
        else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            if (hasXiaomiNotch()) result = "notch|xiaomi";
            else result = "no";
        }
        //OPPO
        else if (manufacturer.equalsIgnoreCase("oppo")) {
            if (hasOppoNotch()) result = "notch|oppo";
            else result = "no";
        }
        //VIVO
        else if (manufacturer.equalsIgnoreCase("vivo")) {
            if (hasVivoNotch()) result = "notch|vivo";
            else result = "no";
        }
        //其他
        else {
            result = "no";
        }
        return result;
    }

    /**
     * 判断OPPO是否有摄像头挖孔屏
     */
    private static boolean hasOppoNotch() {
        // Vendor-defined system feature queried through the package manager; devices that do not
        // declare it report false.
        return AppConfig.getAppContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 判断VIVO是否有摄像头挖孔屏
     */
    private static boolean hasVivoNotch() {
        boolean ret = false;
        try {
            Class<?> FtFeature = Class.forName("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // Calls the static feature query reflectively with a vendor feature flag; a missing
            // class or method is logged and yields false.
            ret = (boolean) method.invoke(FtFeature, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 判断小米是否有刘海屏
     */
    private static boolean hasXiaomiNotch() {
        boolean ret = false;
        try {
            Class<?> SystemProperties;
            SystemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
            // Reads the integer system property through the hidden SystemProperties class with
            // default 0; only the value 1 counts as a notch.
            int notch = (int) getInt.invoke(SystemProperties, "ro.miui.notch", 0);
            ret = notch == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    private static String saveUdid(String prefix, @NonNull String sign) {
        // Updates the in-memory cache and preferences together, so later cached getUdid calls
        // return this value, even in a new process.
        udid = buildUdid(prefix, sign);
        AppInitializer.getSpUtil().putString("KEY_UDID", udid);
        return udid;
    }

    private static String makeUdid(String prefix) {
        try {
            String androidId = getAndroidId();
            if (!TextUtils.isEmpty(androidId)) {
                // Prefix digit 2 marks an id derived from the Android ID and 9 a random one; e.g.
                // prefix "" gives "2" followed by 32 hex digits.
                return saveUdid(prefix + "2", androidId);
            }
        } catch (Exception ignored) {
        }

        // Reached when the Android ID is empty or reading it threw; the empty sign makes buildUdid
        // choose a random UUID.
        return saveUdid(prefix + "9", "");
    }

    private static String buildUdid(String prefix, String sign) {
        String uuid;
        if (sign.equals("")) {
            uuid = UUID.randomUUID().toString().replace("-", "");
        } else {
            // nameUUIDFromBytes is deterministic, so the same sign always gives the same id;
            // dashes are removed in both branches, leaving 32 hex characters.
            uuid = UUID.nameUUIDFromBytes(sign.getBytes()).toString().replace("-", "");
        }
        return prefix + uuid;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String androidId = Settings.Secure.getString(AppConfig.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // One fixed value, like null below, is turned into an empty string so callers only need to
        // test for emptiness.
        if ("9774d56d682e549c".equals(androidId)) return "";

        if (androidId == null) return "";

        return androidId;
    }

}
