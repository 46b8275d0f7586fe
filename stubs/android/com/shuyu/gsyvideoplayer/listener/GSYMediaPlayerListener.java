/*
 * Stand-in for com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener of GSYVideoPlayer (CarGuo/GSYVideoPlayer, gsyVideoPlayer-java 8.x API), not served on Maven Central.
 * What the media side reports to the player that GSYVideoManager holds as its listener. This stand-in has
 * no media engine: whatever plays the media (or a test) calls these on GSYVideoManager.instance().listener().
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    /** 媒体已就绪，开始播放 */
    void onPrepared();

    /** 播放被结束（释放或换了别的视频） */
    void onCompletion();

    void onVideoPause();

    void onVideoResume();
}
