/*
 * Binds a video player to each exercise media row and tracks the one video that is playing. Its
 * players, its playing and fullscreen flags and an orientation helper live in adapter fields
 * shared by all rows. Playback callbacks drive that state: preparation records the players and
 * creates and enables the helper, completion clears everything, and fullscreen entry and exit
 * update the flag and rotation. The public methods forward configuration changes and release or
 * toggle the helper, but they act only once a video has been prepared, since the helper and
 * players are null before that.
 */
package com.zalvator.sms.exercise.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.R;
import com.zalvator.sms.exercise.bean.ExerciseMediaBean;
import com.zalvator.sms.util.UrlUtils;
import com.zalvator.sms.video.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import me.drakeet.multitype.ItemViewBinder;

public class ExerciseMediaAdapter extends ItemViewBinder<ExerciseMediaBean, ExerciseMediaAdapter.MediaViewHolder> {

    /**
     * Set in onPrepared from the callback arguments and cleared on completion; releasePlayer
     * releases its current player.
     */
    private StandardGSYVideoPlayer listPlayer;
    private StandardGSYVideoPlayer fullPlayer;
    protected boolean isPlaying;
    protected boolean isFullscreen;
    protected final Activity activity;
    /**
     * Null until a video is prepared with rotation enabled, and nulled again by releasePlayer and
     * disableOrientation after its listener is released.
     */
    protected OrientationUtils orientationUtils;

    public ExerciseMediaAdapter (Activity activity) {
        this.activity = activity;
    }

    private void rotateToPortrait() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * resolveByClick toggles between portrait and landscape, and runs only when rotation is
     * enabled and a helper exists.
     */
    private void toggleOrientation() {
        if (isRotateEnabled() && orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
    }

    public void returnToPortrait() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Releases the playing video only while isPlaying is set, then drops the helper. Unlike
     * disableOrientation, it leaves isPlaying unchanged.
     */
    public void releasePlayer() {
        if (isPlaying && listPlayer != null) {
            listPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }

    public void enableOrientation() {
        if (orientationUtils == null) return;
        orientationUtils.setEnable(true);
    }

    /**
     * Also clears isPlaying, so onConfigurationChanged and releasePlayer stop acting until the
     * next onPrepared.
     */
    public void disableOrientation() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        isPlaying = false;
    }

    @NonNull
    @Override
    protected MediaViewHolder onCreateViewHolder (@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MediaViewHolder(inflater.inflate(R.layout.item_exercise_media_layout, parent, false));
    }

    @Override
    public void onBindViewHolder (@NonNull MediaViewHolder holder, ExerciseMediaBean item) {
        final SampleCoverVideo videoView = holder.videoView;
        videoView.loadCoverImage(UrlUtils.getFullUrl(item.getPhoto()), R.drawable.default_video_cover);
        // The source is only set up here and loads when played; the true flag turns on caching.
        videoView.setUpLazy(UrlUtils.getFullUrl(item.getFileMedia()), true, null, null, item.getTitle());
        videoView.getTitleTextView().setVisibility(View.GONE);
        videoView.getBackButton().setVisibility(View.GONE);
        videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                startFullscreen(videoView);
            }
        });

        // With rotation enabled, which is the default, automatic rotation, landscape lock and the
        // fullscreen animation are all turned off, leaving rotation to the orientation helper.
        videoView.setRotateViewAuto(!isRotateEnabled());
        videoView.setLockLand(!isRotateEnabled());
        // Tag and position identify this row to the player manager, using the holder's position at
        // bind time.
        videoView.setPlayTag("EXERCISE:" + getPosition(holder));
        videoView.setReleaseWhenLossAudio(false);
        videoView.setAutoFullWithSize(true);
        videoView.setShowFullAnimation(!isRotateEnabled());
        videoView.setNeedLockFull(true);
        videoView.setIsTouchWiget(false);
        videoView.setIsTouchWigetFull(true);
        videoView.setProgressEnable(true);
        videoView.setPlayPosition(getPosition(holder));
        videoView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete (String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Drop the player references and reset the playback state
                listPlayer = null;
                fullPlayer = null;
                isPlaying = false;
                isFullscreen = false;
                if (isRotateEnabled()) {
                    disableOrientation();
                }
            }

            @Override
            public void onEnterFullscreen (String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                GSYVideoManager.instance().setNeedMute(false);
                isFullscreen = true;
                // The title comes from the first callback argument and is placed on the fullscreen
                // player's title view.
                videoView.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onQuitFullscreen (String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                isFullscreen = false;
                GSYVideoManager.instance().setNeedMute(false);

                if (isRotateEnabled()) {
                    rotateToPortrait();
                }
            }

            @Override
            public void onPrepared (String url, Object... objects) {
                super.onPrepared(url, objects);
                // Read before the checks so the helper below starts in the landscape state when
                // playback began in fullscreen.
                boolean isCurrentFullscreen = videoView.getCurrentPlayer().isIfCurrentIsFullscreen();
                if (!videoView.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                    GSYVideoManager.instance().setNeedMute(false);
                }

                if (videoView.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                    GSYVideoManager.instance().setLastListener(videoView);
                }

                // The second callback argument is stored as the list player, and the bound view is
                // kept for forwarding configuration changes.
                listPlayer = (StandardGSYVideoPlayer) objects[1];
                fullPlayer = videoView;
                isPlaying = true;

                // A new helper is built for each prepared video; it is created disabled and then
                // enabled.
                if (isRotateEnabled()) {
                    setupOrientation(videoView, isCurrentFullscreen);
                    enableOrientation();
                }
            }

            @Override
            public void onClickStartIcon (String url, Object... objects) {
                super.onClickStartIcon(url, objects);
            }
        });
    }

    /**
     * Public and overridable. Returning false makes the player rotate and lock landscape itself
     * and skips every helper call.
     */
    public boolean isRotateEnabled () {
        return true;
    }

    private void startFullscreen (StandardGSYVideoPlayer player) {
        // toggleOrientation repeats this check, so the rotation toggle runs only once a video has
        // been prepared.
        if (isRotateEnabled() && orientationUtils != null) {
            toggleOrientation();
        }
        player.startWindowFullscreen(activity, false, true);
    }

    private void setupOrientation (StandardGSYVideoPlayer player, boolean isCurrentFullscreen) {
        if (orientationUtils != null) {
            // The previous helper's listener is released before replacement, so two helpers do not
            // react to the same rotation.
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(activity, player);
        orientationUtils.setOnlyRotateLand(true);
        orientationUtils.setEnable(false);
        // 1 marks the helper as already in landscape and 0 as portrait.
        orientationUtils.setIsLand(isCurrentFullscreen ? 1 : 0);
    }

    public void onConfigurationChanged (Activity activity, Configuration newConfig) {
        // Forwarding needs a prepared video and a live helper; otherwise the change is ignored.
        if (isPlaying && fullPlayer != null && orientationUtils != null) {
            fullPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, false, true);
        }
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {

        SampleCoverVideo videoView;

        MediaViewHolder (View view) {
            super(view);
            videoView = view.findViewById(R.id.player_exercise_media);
        }
    }

}
