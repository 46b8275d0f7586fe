/*
 * Adds a full-size cover image to the library's standard video player and links its visibility to
 * the playback state, along with an optional title view that sits outside the player. init inserts
 * the cover, loadCoverImage fills it, and setStateAndUi shows the cover and title only while the
 * player is idle or after playback completes.
 */
package com.zalvator.sms.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvator.sms.image.ImageLoaderManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的视频播放器：未播放（或播放完）时显示封面和外部的标题，播放时隐藏
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView coverImage;
    //播放器外部的标题
    private TextView titleView;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 makes the cover the first child drawn, so the player's own views and controls
        // stay on top of it.
        addView(coverImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 加载封面图
     */
    public void loadCoverImage(String url, int res) {
        // The same resource is shown as the placeholder while loading and as the image when
        // loading fails.
        ImageLoaderManager.getInstance().newRequest(url)
                .placeholder(res)
                .error(res)
                .into(coverImage);
    }

    public void setTitle(TextView titleView) {
        this.titleView = titleView;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        int visibility = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE
                ? View.VISIBLE : View.GONE;
        coverImage.setVisibility(visibility);
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }
}
