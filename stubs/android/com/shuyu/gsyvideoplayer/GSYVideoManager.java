/*
 * Stand-in for com.shuyu.gsyvideoplayer.GSYVideoManager of GSYVideoPlayer (CarGuo/GSYVideoPlayer, gsyVideoPlayer-java 8.x API), not served on Maven Central.
 * The one "now playing" slot: which player is the media listener, with that player's play tag and list position.
 * There is no media engine here: releasing, pausing and resuming are passed on to the listening player, which
 * reports its own state.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager videoManager = new GSYVideoManager();

    private GSYMediaPlayerListener listener;
    private String playTag = "";
    private int playPosition = -1;

    public static GSYVideoManager instance() {
        return videoManager;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    /** 全屏前的播放器（没有播放内核，不用） */
    public void setLastListener(GSYMediaPlayerListener lastListener) {
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** 静音（没有播放内核，不用） */
    public void setNeedMute(boolean needMute) {
    }

    /** 停止并释放当前播放 */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener current = manager.listener;
        manager.listener = null;
        manager.playTag = "";
        manager.playPosition = -1;
        if (current != null) {
            current.onCompletion();
        }
    }

    public static void onPause() {
        if (instance().listener() != null) {
            instance().listener().onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().listener() != null) {
            instance().listener().onVideoResume();
        }
    }

    /** 当前页面是否有全屏播放 */
    public static boolean isFullState(Activity activity) {
        return findFullscreenPlayer(activity) != null;
    }

    /** 有全屏播放时退出全屏并返回 true（用于返回键） */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer full = findFullscreenPlayer((Activity) context);
        if (full == null) {
            return false;
        }
        full.onBackFullscreen();
        return true;
    }

    private static StandardGSYVideoPlayer findFullscreenPlayer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                return (StandardGSYVideoPlayer) child;
            }
        }
        return null;
    }
}
