/*
 * Wraps a MediaPlayer for one audio source and keeps a play button, a seek bar, time labels and a
 * spinning image in step with it. togglePlayback, resume and playFromStart reach playFrom, which
 * resets and prepares the player and installs a listener that starts playback at a saved offset. A
 * one-second Timer polls the player off the UI thread and posts to progressHandler. The handler
 * either refreshes the bar and time, or resets the UI when playback has ended. bindViews must be
 * called before playback, since playFrom and startRotation use the bound views.
 */
package com.zalvator.sms.video;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener {
	public MediaPlayer mediaPlayer;
	/** 进度条SeekBar */
	private SeekBar progressBar;
	/** 计时器 */
	private Timer progressTimer;
	/** 当前时间 */
	private TextView currentTimeView;
	/** 总时长 */
	private TextView totalTimeView;
	/** 时长 */
	private TextView durationView;
	private ImageView rotateImage;
	/** 数据源 */
	private String dataSource;
	/** 计时器任务 */
	private TimerTask progressTask;
	private ImageView playButton;
	/** 当前暂停位置 */
	private int savedPosition;
	/** 当前播放状态 false为播放，true为暂停 */
	private boolean paused;

	private CompletionCallback completionListener;

	/**
	 * Only creates and configures the player; no data source is set until playFrom runs.
	 */
	public AudioPlayer(String dataSource, ImageView playButton, SeekBar progressBar) {
		this.playButton = playButton;
		this.progressBar = progressBar;
		this.dataSource = dataSource;
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnPreparedListener(this);
		} catch (Exception e) {
			Log.e("mMediaPlayer", "error", e);
		}
	}

	private void startRotation() {
		Animation animation = AnimationUtils.loadAnimation(AppConfig.getAppContext(), R.anim.rotation_around_self_center);
		animation.setInterpolator(new LinearInterpolator());
		rotateImage.startAnimation(animation);
	}

	/**
	 * Any previous Timer and task are discarded first, because a cancelled Timer cannot be
	 * rescheduled; the new task runs at once and then every 1000 ms.
	 */
	private void startTimer() {
		if (progressTimer != null || progressTask != null) {
			cancelTimer();
		}

		if (progressTimer == null) {
			progressTimer = new Timer();
		}
		if (progressTask == null) {
			progressTask = new TimerTask() {
				@Override
				public void run() {
					MediaPlayer mediaPlayer = AudioPlayer.this.mediaPlayer;
					if (mediaPlayer == null) {
						return;
					}
					// Views cannot be touched from the Timer thread, so progress updates go
					// through the handler; they are skipped while the user holds the bar.
					if (mediaPlayer.isPlaying() && !progressBar.isPressed()) {
						progressHandler.sendEmptyMessage(0);
					} else if (paused) {
						cancelTimer();
						progressHandler.post(AudioPlayer.this::stopRotation);
					} else {
						int duration = AudioPlayer.this.mediaPlayer.getDuration();
						int currentPosition = AudioPlayer.this.mediaPlayer.getCurrentPosition();
						// Neither playing nor paused counts as finished once under a second
						// remains, e.g. duration 180500 and position 179800 leave 700. The
						// callback runs on the Timer thread.
						if (duration - currentPosition < 1000) {
							if (completionListener != null) {
								completionListener.complete();
							}
							progressHandler.sendEmptyMessage(1);
							progressHandler.post(AudioPlayer.this::stopRotation);
						}
					}
				}
			};
		}
		if (progressTimer != null && progressTask != null) {
			progressTimer.schedule(progressTask, 0, 1000);
		}
	}

	private void cancelTimer() {
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}

		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
	}

	/**
	 * 缓冲更新
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		progressBar.setSecondaryProgress(percent);
	}

	/**
	 * 播放完毕
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.e("mMediaPlayer", "onCompletion");
	}

	/**
	 * 当前进度
	 */
	Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// 播放结束，重置进度并停止计时器
				playButton.setImageResource(R.drawable.ic_small_play);
				progressBar.setProgress(0);
				currentTimeView.setText("00:00");
				cancelTimer();
			} else {
				int i = mediaPlayer.getCurrentPosition();
				int j = mediaPlayer.getDuration();
				if (j > 0) {
					// Scales the position to the bar's range, e.g. max 100 at 45000 of 180000 ms
					// gives 25.
					long l = progressBar.getMax() * i / j;
					currentTimeView.setText(formatTime(i));
					progressBar.setProgress((int) l);
				}
			}
		}
	};

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	public void setOnCompletedListener(CompletionCallback callback) {
		this.completionListener = callback;
	}

	private void stopRotation() {
		rotateImage.clearAnimation();
	}

	/**
	 * 恢复播放
	 */
	public void resume() {
		// playFrom already starts rotation; the timer is restarted because stopPlayback cancelled
		// it.
		if (savedPosition > 0) {
			playFrom(savedPosition);
			savedPosition = 0;
			startRotation();
			startTimer();
		}
	}

	public void stopTimer() {
		cancelTimer();
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	/**
	 * 切换播放状态
	 */
	public boolean togglePlayback() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			paused = true;
			stopRotation();
		} else {
			if (paused) {
				mediaPlayer.start();
				paused = false;
			} else {
				playFromStart();
				paused = false;
			}
			startTimer();
			startRotation();
		}
		return paused;
	}

	public void playFromStart() {
		playFrom(0);
	}

	public void bindViews(TextView currentTimeView, TextView totalTimeView, TextView durationView, ImageView rotateImage) {
		this.currentTimeView = currentTimeView;
		this.totalTimeView = totalTimeView;
		this.durationView = durationView;
		this.rotateImage = rotateImage;
	}

	/**
	 * 时间格式 01:54 05:12 15:51
	 */
	private String formatTime(int time) {
		if (time > 0) {
			time /= 1000;
			int minute = time / 60;
			int second = time % 60;
			String minuteStr = minute < 10 ? "0" + minute : minute + "";
			String secondStr = second < 10 ? "0" + second : second + "";
			return minuteStr + ":" + secondStr;
		} else {
			return "00:00";
		}
	}

	/**
	 * Prepares synchronously so the duration is known at once for both labels. Any failure is only
	 * printed, so callers still start the timer and rotation.
	 */
	private void playFrom(int savedPosition) {
		try {
			mediaPlayer.reset();// 重置为初始状态
			mediaPlayer.setDataSource(dataSource);
			mediaPlayer.prepare();
			totalTimeView.setText(formatTime(mediaPlayer.getDuration()));
			durationView.setText("时长: " + formatTime(mediaPlayer.getDuration()));
			mediaPlayer.setOnPreparedListener(new SeekOnPreparedListener(savedPosition));
			startRotation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing unless playing, so a paused player keeps its old savedPosition; after stop()
	 * the player needs a new prepare, which resume gets through playFrom.
	 */
	public void stopPlayback() {
		if (mediaPlayer.isPlaying()) {
			savedPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.stop();
			stopRotation();
			cancelTimer();
		}
	}

	/**
	 * Starts before seeking; a position of 0 plays from the beginning without a seek.
	 */
	private final class SeekOnPreparedListener implements MediaPlayer.OnPreparedListener {
		private int seekPosition;

		public SeekOnPreparedListener(int seekPosition) {
			this.seekPosition = seekPosition;
		}

		@Override
		public void onPrepared(MediaPlayer player) {
			mediaPlayer.start();
			if (seekPosition > 0) {
				mediaPlayer.seekTo(seekPosition);
			}
		}
	}

	public interface CompletionCallback {
		void complete();
	}
}
