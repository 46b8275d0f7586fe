/*
 * Stand-in for com.shuyu.gsyvideoplayer.utils.Debuger of GSYVideoPlayer (CarGuo/GSYVideoPlayer, gsyVideoPlayer-java 8.x API), not served on Maven Central.
 * Switches the player's debug log off (this stand-in logs nothing).
 */
package com.shuyu.gsyvideoplayer.utils;

public class Debuger {

    public static void disable() {
    }
}
