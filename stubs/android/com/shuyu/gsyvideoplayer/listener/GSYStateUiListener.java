/*
 * Stand-in for com.shuyu.gsyvideoplayer.listener.GSYStateUiListener of GSYVideoPlayer (CarGuo/GSYVideoPlayer, gsyVideoPlayer-java 8.x API), not served on Maven Central.
 * Told each state the player enters (StandardGSYVideoPlayer.CURRENT_STATE_*).
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
