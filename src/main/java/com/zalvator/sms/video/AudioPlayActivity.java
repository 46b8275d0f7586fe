/*
 * Plays one course audio file whose name, size, URL and record ids arrive as intent extras.
 * initView builds an AudioPlayer around the URL, the play button and the seek bar, and gives it
 * the time and duration views. It also posts a study-record event when playback completes. The
 * activity then drives the player from the button, the seek bar and its own lifecycle: resume in
 * onResume, stopPlayback in onPause, and stopTimer plus releasing the MediaPlayer in onDestroy.
 */
package com.zalvator.sms.video;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.CourseResRecordMessage;
import com.zalvator.sms.databinding.ActivityAudioPlayBinding;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程音频播放页
 */
public class AudioPlayActivity extends BaseActivity<ActivityAudioPlayBinding> {

    private String audioName;
    private String audioSize;
    private String audioUrl;
    private String textbookId;
    private String resBasicId;
    private String chapterId;

    private AudioPlayer audioPlayer;

    @Override
    protected ActivityAudioPlayBinding createBinding() {
        return ActivityAudioPlayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // A missing extra leaves its field null, and that null reaches the views and the player as
        // it is.
        audioName = getIntent().getStringExtra("audio_name");
        audioSize = getIntent().getStringExtra("audio_size");
        audioUrl = getIntent().getStringExtra("audio_url");
        textbookId = getIntent().getStringExtra("textbook_id");
        resBasicId = getIntent().getStringExtra("res_basic_id");
        chapterId = getIntent().getStringExtra("selected_chapter");
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarView(binding.statusView).statusBarDarkFont(true).init();
        binding.tvAudioName.setText(audioName);
        binding.tvAudioSize.setText(audioSize);
        binding.ivAudioPlay.setImageResource(R.drawable.ic_small_play);
        audioPlayer = new AudioPlayer(audioUrl, binding.ivAudioPlay, binding.skbProgress);
        audioPlayer.bindViews(binding.tvPlayTime, binding.tvSumTime, binding.tvAudioDuration, binding.lvAudioCentre);
        //播放完成，记录学习进度
        audioPlayer.setOnCompletedListener(() -> EventBus.getDefault()
                .post(new CourseResRecordMessage(textbookId, chapterId, resBasicId)));
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivAudioPlay.setOnClickListener(v -> {
            // The returned flag is read as "paused": true shows the play icon and false shows the
            // pause icon.
            boolean paused = audioPlayer.togglePlayback();
            binding.ivAudioPlay.setImageResource(paused ? R.drawable.ic_small_play : android.R.drawable.ic_media_pause);
        });
        //拖动进度条跳到对应位置
        binding.skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MediaPlayer mediaPlayer = audioPlayer.getMediaPlayer();
                // Seeking happens only while audio is playing; a drag while paused moves the bar
                // but not the playback position.
                if (mediaPlayer.isPlaying()) {
                    // Progress maps linearly onto the track: with max 100, progress 25 on a
                    // 200,000 ms track seeks to 50,000 ms. Widening to long keeps duration times
                    // progress from overflowing int, e.g. 3,600,000 ms times 1000.
                    mediaPlayer.seekTo((int) ((long) mediaPlayer.getDuration() * seekBar.getProgress() / seekBar.getMax()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        audioPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        audioPlayer.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioPlayer.stopTimer();
        // After release the MediaPlayer cannot be used again, so this must stay the last call on
        // it.
        audioPlayer.getMediaPlayer().release();
    }
}
