/*
 * Vibrates the device for the given number of milliseconds through the activity's vibrator system
 * service.
 */
package com.zalvator.sms.util;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class VibrateUtils {

    public static void vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

}
