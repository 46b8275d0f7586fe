/*
 * Stand-in for com.bifan.txtreaderlib.main.TxtConfig of HwTxtReader (bifan-wei/HwTxtReader), not served on Maven Central.
 * The reader's saved settings (SharedPreferences).
 */
package com.bifan.txtreaderlib.main;

import android.content.Context;

public class TxtConfig {

    private static final String SP_NAME = "TxtConfig";
    private static final String C_VERTICAL_PAGE_MODE = "C_VERTICAL_PAGE_MODE";

    /** 是否竖直翻页（false 为左右翻页） */
    public static void saveIsOnVerticalPageMode(Context context, boolean isOnVerticalPageMode) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(C_VERTICAL_PAGE_MODE, isOnVerticalPageMode).apply();
    }

    public static boolean isOnVerticalPageMode(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(C_VERTICAL_PAGE_MODE, false);
    }
}
