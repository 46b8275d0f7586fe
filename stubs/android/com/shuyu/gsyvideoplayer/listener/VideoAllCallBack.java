/*
 * Stand-in for com.shuyu.gsyvideoplayer.listener.VideoAllCallBack of GSYVideoPlayer (CarGuo/GSYVideoPlayer, gsyVideoPlayer-java 8.x API), not served on Maven Central.
 * The player's life-cycle callbacks the app listens to; objects[0] is the title, objects[1] the player.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** 点击了开始按键（还未开始加载） */
    void onClickStartIcon(String url, Object... objects);

    /** 加载成功，开始播放 */
    void onPrepared(String url, Object... objects);

    /** 播放完了 */
    void onAutoComplete(String url, Object... objects);

    /** 进入全屏 */
    void onEnterFullscreen(String url, Object... objects);

    /** 退出全屏 */
    void onQuitFullscreen(String url, Object... objects);
}
