/*
 * Stand-in for com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener of GSYVideoPlayer (CarGuo/GSYVideoPlayer, gsyVideoPlayer-java 8.x API), not served on Maven Central.
 * Playback progress (percent, buffered percent, position ms, duration ms).
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
