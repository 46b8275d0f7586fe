/*
 * Reshapes a GSY standard video player into a compact audio bar. The title, back and fullscreen
 * controls are hidden, a vertical column of name, size and duration text is added at the start
 * edge, and the start button moves to the end edge. The host fills the texts through setAudioInfo
 * and setAudioTotalDuration, and shows player state on the button through setUiState. The listener
 * hears about a start tap only when playback begins from the normal or auto-complete state.
 */
package com.zalvator.sms.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvator.sms.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 教材详情里的音频播放条：音频名称、大小、时长和播放按钮
 */
public class BookDetailAudioPlayView extends StandardGSYVideoPlayer {

    private TextView nameView;
    private TextView sizeView;
    private TextView durationView;
    private AudioPlayViewListener audioPlayViewListener;

    public interface AudioPlayViewListener {
        //点击播放，开始加载之前
        void onPlayStart();
    }

    public BookDetailAudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mTitleTextView.setVisibility(View.GONE);
        mBackButton.setVisibility(View.GONE);
        mFullscreenButton.setVisibility(View.GONE);
        // Added as a direct child of the player and placed by the gravity in its layout params.
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(context);
        sizeView = new TextView(context);
        durationView = new TextView(context);
        infoLayout.addView(nameView);
        infoLayout.addView(sizeView);
        infoLayout.addView(durationView);
        addView(infoLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START));
        LayoutParams params = (LayoutParams) mStartButton.getLayoutParams();
        // The button's existing layout params are changed in place, which moves it to the end
        // edge.
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        mStartButton.setImageResource(R.drawable.ic_small_play);
        mStartButton.setOnClickListener(v -> {
            // onPlayStart fires only in the normal or auto-complete state, i.e. a fresh start or a
            // replay, not on taps that pause or resume.
            if (audioPlayViewListener != null && (mCurrentState == CURRENT_STATE_NORMAL
                    || mCurrentState == CURRENT_STATE_AUTO_COMPLETE)) {
                audioPlayViewListener.onPlayStart();
            }
            // clickStartIcon runs on every tap, so the player's own start, pause and resume
            // handling still applies.
            clickStartIcon();
        });
    }

    public void setAudioInfo(String name, String size) {
        nameView.setText(name);
        sizeView.setText(size);
    }

    /**
     * 音频总时长（毫秒）
     */
    public void setAudioTotalDuration(int duration) {
        // E.g. 114,000 ms shows "时长: 01:54".
        durationView.setText("时长: " + formatTime(duration));
    }

    /**
     * 播放状态变化时更新播放按钮
     */
    public void setUiState(int state) {
        // Any state other than playing, including paused and error, shows the play icon.
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : R.drawable.ic_small_play);
    }

    public void setAudioPlayViewListener(AudioPlayViewListener audioPlayViewListener) {
        this.audioPlayViewListener = audioPlayViewListener;
    }

    /**
     * 时间格式 01:54 05:12 15:51
     */
    private String formatTime(int time) {
        // Milliseconds are truncated to whole seconds. Minutes are not capped at 60, so 3,725,000
        // ms gives "62:05".
        time /= 1000;
        int minute = time / 60;
        int second = time % 60;
        return (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
    }
}
