/*
 * Stand-in for com.github.mikephil.charting.utils.Utils of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * Helpers; only the SDK level is used.
 */
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
