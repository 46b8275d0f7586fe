/*
 * Lazily created singleton that wraps a private SharedPreferences file for simple boolean and
 * string settings, opened from the application context held by AppConfig.
 */
package com.zalvator.baselibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvator.sms.AppConfig;

/**
 * 类描述：SharedPreferences的读写
 */
public class SpUtils {

    private static final String SP_NAME = "sp_config";
    private static volatile SpUtils instance;
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on a volatile field: the first caller creates the instance and later
     * callers skip the lock. AppConfig must already hold the app context.
     */
    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils(AppConfig.getAppContext());
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply saves in the background, while the new value is visible to getBoolean at once.
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
