/*
 * Stand-in for com.shuyu.gsyvideoplayer.utils.OrientationUtils of GSYVideoPlayer (CarGuo/GSYVideoPlayer, gsyVideoPlayer-java 8.x API), not served on Maven Central.
 * Turns the activity between portrait and landscape for a player (click on the fullscreen button, back to
 * portrait); isLand: 0 portrait, 1 landscape. No sensor listening here, so setEnable/releaseListener do nothing.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private int isLand;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        this.activity = activity;
    }

    /** 点击全屏键：竖屏转横屏，横屏转竖屏 */
    public void resolveByClick() {
        if (isLand == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    /** 回到竖屏 */
    public void backToProtVideo() {
        if (isLand > 0) {
            isLand = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
    }

    public void setEnable(boolean enable) {
    }

    public void setIsLand(int isLand) {
        this.isLand = isLand;
    }

    public void setOnlyRotateLand(boolean onlyRotateLand) {
    }
}
