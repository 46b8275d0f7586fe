/*
 * Stand-in for com.bifan.txtreaderlib.main.TxtConfig of HwTxtReader (bifan-wei/HwTxtReader), not served on Maven Central.
 * The reader's saved settings; this stand-in's reader only scrolls, so the page mode does nothing.
 */
package com.bifan.txtreaderlib.main;

import android.content.Context;

public class TxtConfig {

    /** 是否竖直翻页（false 为左右翻页） */
    public static void saveIsOnVerticalPageMode(Context context, boolean isOnVerticalPageMode) {
    }
}
