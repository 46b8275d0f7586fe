/*
 * Shows a short toast with the given text at the top centre of the screen, pushed down by yOffset
 * pixels, using the application context.
 */
package com.zalvator.sms.util;

import android.view.Gravity;
import android.widget.Toast;

import com.zalvator.sms.AppConfig;

/**
 * 在屏幕指定高度处显示提示
 */
public class TipUtils {

    /**
     * @param yOffset 距屏幕顶部的距离(px)
     */
    public static void showAt(String text, int yOffset) {
        Toast toast = Toast.makeText(AppConfig.getAppContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        toast.show();
    }
}
