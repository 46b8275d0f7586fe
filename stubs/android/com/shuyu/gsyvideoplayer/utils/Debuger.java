/*
 * Stand-in for com.shuyu.gsyvideoplayer.utils.Debuger of GSYVideoPlayer (CarGuo/GSYVideoPlayer, gsyVideoPlayer-java 8.x API), not served on Maven Central.
 * Switches the player's debug log off.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    private static boolean DEBUG_TAG = false;

    public static void disable() {
        DEBUG_TAG = false;
    }

    public static void printfLog(String log) {
        if (DEBUG_TAG && log != null) {
            Log.i("GSYVideoPlayer", log);
        }
    }
}
