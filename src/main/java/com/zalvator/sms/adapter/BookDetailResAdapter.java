/*
 * Binds one book-detail resource into a RecyclerView row. It picks a picture, video, document,
 * download or audio sub-layout from the resource's type string, and wires that layout's tap to
 * open a viewer activity, a web page, a player or a download. Every tap first notifies the
 * optional OnResItemClickListener through onResourceClick. Video and audio rows share the
 * adapter-wide playback fields and one seekPositions map keyed by row position, so the host can
 * later call onConfigurationChanged, exitFullscreenVideo or releaseVideo against whichever player
 * prepared last. Download taps go through handleDownloadAction, which changes the entity state,
 * persists it through the DAO and asks the listener to refresh that row.
 */
package com.zalvator.sms.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.network.util.NetworkUtils;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;
import com.zalvator.sms.download.DownloadManager;
import com.zalvator.sms.preview.ImageInfo;
import com.zalvator.sms.preview.ImagePreviewActivity;
import com.zalvator.sms.util.PathUtils;
import com.zalvator.sms.util.PermissionHelper;
import com.zalvator.sms.util.ResourceLinkUtils;
import com.zalvator.sms.util.ResourceUrlUtil;
import com.zalvator.sms.util.SpannableUtils;
import com.zalvator.sms.util.UrlUtils;
import com.zalvator.sms.video.BookDetailAudioPlayView;
import com.zalvator.sms.video.SampleCoverVideo;
import com.zalvator.sms.webview.PPTWebActivity;
import com.zalvator.sms.webview.PdfViewActivity;
import com.zalvator.sms.webview.WebViewActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One binder instance serves every resource row, so the playback fields below describe only the
 * most recently prepared player, not each row separately.
 */
public class BookDetailResAdapter extends ItemViewBinder<BookDetailSectionBean.ResourceBean, BookDetailResAdapter.ResourceViewHolder> {

    /**
     * Must be an Activity, and an AppCompatActivity for downloads: click handlers cast it to
     * Activity and startDownload casts it to AppCompatActivity, so any other Context throws
     * ClassCastException on the first tap.
     */
    private final Context context;
    /**
     * Set true in onPrepared and false on auto-complete or in disableRotation;
     * onConfigurationChanged and releaseVideo act only while it is true.
     */
    protected boolean videoPlaying;
    /**
     * listVideoPlayer is the row player that last reported onPrepared, and fullscreenPlayer is the
     * player taken from that callback's objects[1]; both are cleared when playback completes.
     */
    private StandardGSYVideoPlayer listVideoPlayer, fullscreenPlayer;
    protected boolean videoPaused;
    /**
     * Created anew for each prepared video in initOrientationUtils and released and nulled by
     * disableRotation and releaseVideo, so every user checks it for null first.
     */
    protected OrientationUtils orientationUtils;
    /**
     * Maps a row's play position to the last currentPosition reported by its player.
     * SparseIntArray.get returns 0 for a missing key, so a row never played starts at 0; if row 3
     * last reported 42000, the next start on that row calls setSeekOnStart(42000).
     */
    private final SparseIntArray seekPositions;
    private OnResItemClickListener itemClickListener;
    /**
     * Host callbacks: onResourceClick fires on every tap of any row type, onDownloadRequested
     * fires when a row whose entity is in state 5 is tapped, and onItemRefresh fires after
     * handleDownloadAction so the host can rebind that position.
     */
    public interface OnResItemClickListener {
        void onResourceClick(BookDetailSectionBean.ResourceBean resource);
        void onDownloadRequested(FileDownloadInfoEntity downloadInfo);
        void onItemRefresh(int position);
    }

    /**
     * Starts with an empty seekPositions map and no listener; each use of itemClickListener is
     * null-checked, so the adapter works without one.
     */
    public BookDetailResAdapter(Context context) {
        GSYVideoOptionBuilder videoOption = new GSYVideoOptionBuilder();
        this.context = context;
        this.seekPositions = new SparseIntArray();
    }

    /**
     * May be set to null at any time; later taps then skip the host callbacks but still open their
     * viewers.
     */
    public void setOnResItemClickListener(OnResItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    protected ResourceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // add it to the parent twice.
        View view = inflater.inflate(R.layout.item_book_detail_res, parent, false);
        return new ResourceViewHolder(view);
    }

    /**
     * Recycled holders keep visibility, listeners and player setup from their previous resource,
     * so the bind first hides all five sub-layouts and then re-shows and rewires exactly the one
     * the current type needs.
     */
    @Override
    protected void onBindViewHolder(@NonNull ResourceViewHolder holder, BookDetailSectionBean.ResourceBean resource) {
        // The last row drops its bottom margin and all others get 10dp, so spacing sits only
        // between rows; the margin is set both ways because a recycled holder may have been last
        // before.
        if (holder.getAdapterPosition() == getAdapter().getItemCount() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = SpannableUtils.dpToPx(10.0F);
            holder.itemView.setLayoutParams(layoutParams);
        }

        // Reset every sub-layout to GONE; a null resource therefore leaves the row empty.
        holder.pictureLayout.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.GONE);
        holder.documentLayout.setVisibility(View.GONE);
        holder.downloadLayout.setVisibility(View.GONE);
        holder.audioPlayView.setVisibility(View.GONE);

        if (resource != null) {
            // getResTypeStr must not return null, since a switch on a null String throws
            // NullPointerException; unknown strings fall through to the default case.
            switch (resource.getResTypeStr()) {
                // testPaper and testQuestion both open the same exam page in WebViewActivity built
                // from resBasicId, differing only in the type query value, 2 here and 1 below.
                case "testPaper":
                    holder.documentLayout.setVisibility(View.VISIBLE);
                    holder.documentTitle.setText(resource.getResourceName());
                    holder.documentIcon.setImageResource(R.drawable.ic_testpager);
                    holder.documentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(resource);
                            }

                            String url = "https://learning-portal.example/exam/newExam?resBasicId=" + resource.getResBasicId() + "&type=2";
                            WebViewActivity.openWebViewActivity((Activity) context, url, true, true, null);
                        }
                    });
                    break;
                case "testQuestion":
                    holder.documentLayout.setVisibility(View.VISIBLE);
                    holder.documentTitle.setText(resource.getResourceName());
                    holder.documentIcon.setImageResource(R.drawable.ic_testquestion);
                    holder.documentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(resource);
                            }

                            String url = "https://learning-portal.example/exam/newExam?resBasicId=" + resource.getResBasicId() + "&type=1";
                            WebViewActivity.openWebViewActivity((Activity) context, url, true, true, null);
                        }
                    });
                    break;
                case "picture": {
                    // The image URL is resolved once at bind time and captured by both the Glide
                    // target and the preview click.
                    String url = ResourceUrlUtil.getFileUrl(resource.getResMultipleBasicFile());
                    holder.pictureLayout.setVisibility(View.VISIBLE);
                    // A CustomViewTarget is used instead of into(ImageView) so that GIF drawables
                    // can be configured before being shown.
                    Glide.with(context).load(url).into(new CustomViewTarget<ImageView, Drawable>(holder.pictureView) {
                        @Override
                        protected void onResourceCleared(@Nullable Drawable errorDrawable) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // On load failure the row shows the picture library's placeholder
                            // instead of staying blank.
                            holder.pictureView.setImageResource(com.luck.picture.lib.R.drawable.picture_image_placeholder);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // GIFs get setLoopCount(Integer.MAX_VALUE) so they keep looping, and
                            // start() is called explicitly because this custom target sets the
                            // drawable by hand and does not start it.
                            if (resource instanceof GifDrawable) {
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                gifDrawable.setLoopCount(Integer.MAX_VALUE);
                                holder.pictureView.setImageDrawable(resource);
                                gifDrawable.start();
                            } else {
                                holder.pictureView.setImageDrawable(resource);
                            }

                        }
                    });

                    // Tapping the picture opens ImagePreviewActivity with the thumbnail's
                    // on-screen bounds, so the preview knows where the image sits in the list.
                    holder.pictureView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(resource);
                            }

                            List<ImageInfo> imageInfoList = new ArrayList<>();
                            int[] imageLocation = new int[2];
                            // getLocationOnScreen reports coordinates from the top of the whole
                            // screen; subtracting the status bar height gives a top relative to
                            // the area below it, e.g. y 300 with a 72px bar gives sTop 228.
                            holder.pictureView.getLocationOnScreen(imageLocation);
                            int sLeft = imageLocation[0];
                            int sTop = imageLocation[1] - ImmersionBar.getStatusBarHeight((Activity) context);
                            int height = holder.pictureView.getHeight();
                            int width = holder.pictureView.getWidth();
                            String url1 = url;
                            String url2 = url;
                            // The same URL fills both URL fields of ImageInfo, and the list holds
                            // just this one image.
                            imageInfoList.add(new ImageInfo(sLeft, sTop, height, width, url1, url2));
                            Context context = BookDetailResAdapter.this.context;
                            Intent intent = new Intent(context, ImagePreviewActivity.class);
                            final Bundle bundle = new Bundle();
                            // ArrayList is Serializable, so the cast succeeds; CURRENT_ITEM is 0
                            // because the list has one entry.
                            bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfoList);
                            bundle.putInt("CURRENT_ITEM", 0);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The activity starts with NEW_TASK, and overridePendingTransition(0,
                            // 0) then turns off the default window animation for the switch.
                            BookDetailResAdapter.this.context.startActivity(intent);
                            ((Activity) BookDetailResAdapter.this.context).overridePendingTransition(0, 0);
                        }
                    });
                    break;
                }
                // Video rows configure the row's SampleCoverVideo on every bind; the player itself
                // is set up lazily and only prepares when started.
                case "video": {
                    holder.videoLayout.setVisibility(View.VISIBLE);
                    holder.videoTitle.setText(resource.getResourceName());
                    SampleCoverVideo player = holder.videoPlayer;
                    List<BookDetailSectionBean.ResourceBean.ResMultipleBasicFileBean> resMultipleBasicFile = resource.getResMultipleBasicFile();
                    String url = ResourceUrlUtil.getFileUrl(resMultipleBasicFile);
                    // The cover image comes from the file entry of type "50", while the playable
                    // stream comes from getFileUrl over the same file list.
                    String thumb = ResourceUrlUtil.getFileUrlByType(resMultipleBasicFile, "50");
                    String title = resource.getResourceName();
                    player.loadCoverImage(thumb, R.drawable.place_hold_bhsvideo_detail);
                    player.setTitle(holder.videoTitle);
                    // setUpLazy defers player setup until playback starts; the true flag enables
                    // caching while playing, unlike the audio path, which disables it.
                    player.setUpLazy(url, true, null, null, title);

                    player.getTitleTextView().setVisibility(View.GONE);
                    //设置返回键
                    player.getBackButton().setVisibility(View.GONE);

                    //设置全屏按键功能
                    player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        // Replaces the player's own fullscreen handling with startFullscreenVideo,
                        // which toggles orientation first when a helper exists.
                        @Override
                        public void onClick(View v) {
                            startFullscreenVideo(player);
                        }
                    });

                    // isRotationAllowed always returns true, so these negated calls pass false: no
                    // automatic rotation, no landscape lock and no fullscreen animation; rotation
                    // is handled instead by orientationUtils, created in onPrepared.
                    player.setRotateViewAuto(!isRotationAllowed());
                    //是否锁定屏幕
                    player.setLockLand(!isRotationAllowed());
                    // The tag plus play position identify this row to GSYVideoManager; audio rows
                    // use the same prefix and position, so keys stay unique per row across both
                    // types.
                    player.setPlayTag("BookContentsVideoAdapter:" + getPosition(holder));
                    // Keeps the player alive instead of releasing it when audio focus is lost.
                    player.setReleaseWhenLossAudio(false);
                    player.setAutoFullWithSize(true);
                    player.setShowFullAnimation(!isRotationAllowed());
                    player.setNeedLockFull(true);
                    // Touch gestures are off in the inline player but on in fullscreen, where the
                    // progress bar is also draggable.
                    player.setIsTouchWiget(false);
                    //设置是否可以滑动调节
                    player.setIsTouchWigetFull(true);
                    player.setProgressEnable(true);

                    player.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                        @Override
                        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                            // getPlayPosition is read at callback time, so progress is stored
                            // under the position set just below, not a value fixed when the
                            // listener was made.
                            seekPositions.put(player.getPlayPosition(), currentPosition);
                        }
                    });

                    // Play position equals the row's adapter position, which also serves as the
                    // seekPositions key.
                    player.setPlayPosition(getPosition(holder));

                    player.setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            super.onClickStartIcon(url, objects);
                            //设置开始时调整进度
                            player.setSeekOnStart(seekPositions.get(player.getPlayPosition()));
                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(resource);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            // Leaving fullscreen unmutes playback and, since rotation is always
                            // allowed, returns the screen to portrait through orientationUtils.
                            super.onQuitFullscreen(url, objects);
                            videoPaused = false;
                            GSYVideoManager.instance().setNeedMute(false);

                            if (isRotationAllowed()) {
                                returnToPortrait();
                            }
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Fullscreen state is captured before anything changes so
                            // initOrientationUtils can mark the helper landscape when preparation
                            // happened in fullscreen.
                            boolean ifCurrentIsFullscreen = player.getCurrentPlayer().isIfCurrentIsFullscreen();
                            if (!player.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                            if (player.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                                // In fullscreen, the row player is registered as the manager's
                                // last listener so it gets events back after fullscreen closes.
                                GSYVideoManager.instance().setLastListener(player);
                            }

                            // Expects objects[1] to be the reporting player; anything else there
                            // throws ClassCastException. These assignments make this row the
                            // target of later host calls.
                            fullscreenPlayer = (StandardGSYVideoPlayer) objects[1];
                            listVideoPlayer = player;
                            videoPlaying = true;
                            //设置横竖屏
                            if (isRotationAllowed()) {
                                // Each prepare replaces the orientation helper with one bound to
                                // this player, then enables it; a previous helper's listener is
                                // released inside initOrientationUtils.
                                initOrientationUtils(player, ifCurrentIsFullscreen);
                                enableRotation();
                            }

                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            //播放位置保存为 0
                            seekPositions.put(player.getPlayPosition(), 0);

                            fullscreenPlayer = null;
                            listVideoPlayer = null;
                            videoPlaying = false;
                            videoPaused = false;
                            // disableRotation also clears videoPlaying and drops the helper, so a
                            // later configuration change is ignored until another video prepares.
                            if (isRotationAllowed()) {
                                disableRotation();
                            }
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);

                            // Entering fullscreen unmutes and sets videoPaused; the fullscreen
                            // title is copied from objects[0], which must be a String or the cast
                            // throws.
                            videoPaused = true;
                            player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    });
                    break;
                }
                // The PPT link is built from resBasicFileId at bind time and opened in
                // PPTWebActivity under the resource name.
                case "ppt": {
                    holder.documentLayout.setVisibility(View.VISIBLE);
                    holder.documentTitle.setText(resource.getResourceName());
                    holder.documentIcon.setImageResource(R.drawable.ic_file_ppt);
                    String url = ResourceLinkUtils.getPptUrl(resource.getResBasicFileId());
                    holder.documentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(resource);
                            }
                            PPTWebActivity.openWebViewActivity((Activity) context, url, resource.getResourceName());

                        }
                    });
                    break;
                }
                // Excel and Word rows differ only in icon and link builder; both open
                // WebViewActivity with both flags false and the resource name as title.
                case "excel": {
                    holder.documentLayout.setVisibility(View.VISIBLE);
                    holder.documentTitle.setText(resource.getResourceName());
                    holder.documentIcon.setImageResource(R.drawable.ic_file_excel);
                    String url = ResourceLinkUtils.getExcelUrl(resource.getResBasicFileId());
                    holder.documentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(resource);
                            }
                            WebViewActivity.openWebViewActivity((Activity) context, url, false, false, resource.getResourceName());
                        }
                    });
                    break;
                }
                case "word": {
                    holder.documentLayout.setVisibility(View.VISIBLE);
                    holder.documentTitle.setText(resource.getResourceName());
                    holder.documentIcon.setImageResource(R.drawable.ic_file_word);
                    String url = ResourceLinkUtils.getWordUrl(resource.getResBasicFileId());
                    holder.documentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(resource);
                            }
                            WebViewActivity.openWebViewActivity((Activity) context, url, false, false, resource.getResourceName());
                        }
                    });
                    break;
                }
                // Unlike the PPT, Excel and Word rows, the PDF URL is resolved at tap time and
                // handed to PdfViewActivity through the pdf_url and pdf_title extras.
                case "pdf": {
                    holder.documentLayout.setVisibility(View.VISIBLE);
                    holder.documentTitle.setText(resource.getResourceName());
                    holder.documentIcon.setImageResource(R.drawable.ic_file_pdf);

                    holder.documentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(resource);
                            }
                            String url = ResourceUrlUtil.getFileUrl(resource.getResMultipleBasicFile());

                            Intent intent = new Intent(context, PdfViewActivity.class);
                            intent.putExtra("pdf_url", url);
                            intent.putExtra("pdf_title", resource.getResourceName());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                    break;
                }
                case "ar": {
                    holder.downloadLayout.setVisibility(View.VISIBLE);
                    holder.downloadTitle.setText(resource.getResourceName());
                    // The download entity is dereferenced right away, so an ar resource must carry
                    // non-null download info or binding throws NullPointerException.
                    FileDownloadInfoEntity downloadInfo = resource.getDownloadInfo();

                    Glide.with(context).load(UrlUtils.getFullUrl(downloadInfo.thumbnailPath)).into(holder.downloadThumb);
                    // Defaults are restored on every bind because the holder may show another
                    // entity's state; states the switch doesn't list, such as 2 and 3, keep them:
                    // download button visible, progress hidden, "not downloaded" text.
                    holder.downloadIcon.setImageResource(R.drawable.ic_resource_download);
                    holder.downloadButton.setVisibility(View.VISIBLE);
                    holder.downloadProgress.setVisibility(View.GONE);

                    holder.downloadStatus.setText(context.getString(R.string.sms_download_no));
                    // State 1 swaps the button for a progress bar at the entity's progress; state
                    // 5 hides both, shows the downloaded icon and picks the update text when
                    // version equals "new_version", else the done text; states 0 and 6 repeat the
                    // defaults.
                    switch (downloadInfo.state) {
                        case 0:
                            holder.downloadButton.setVisibility(View.VISIBLE);
                            holder.downloadProgress.setVisibility(View.GONE);
                            break;
                        case 1:
                            holder.downloadButton.setVisibility(View.GONE);
                            holder.downloadProgress.setProgress(downloadInfo.progress);
                            holder.downloadProgress.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            if ("new_version".equals(downloadInfo.version)) {
                                holder.downloadStatus.setText(context.getString(R.string.sms_download_need_update));
                            } else {
                                holder.downloadStatus.setText(context.getString(R.string.sms_download_done));
                            }
                            holder.downloadButton.setVisibility(View.GONE);
                            holder.downloadProgress.setVisibility(View.GONE);
                            holder.downloadIcon.setImageResource(R.drawable.ic_resource_downloaded);
                            break;
                        case 6:
                            holder.downloadButton.setVisibility(View.VISIBLE);
                            holder.downloadProgress.setVisibility(View.GONE);
                            break;
                    }
                    // The position is read at tap time with getAdapterPosition so it matches the
                    // row's current place even after items move.
                    holder.downloadButton.setOnClickListener(view -> handleDownloadAction(downloadInfo, holder.getAdapterPosition()));
                    holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(resource);
                            }

                            // A row in state 5 is handed to the host through onDownloadRequested;
                            // any other state goes through the same path as the download button.
                            if (downloadInfo.state == 5) {
                                if (itemClickListener != null)
                                    itemClickListener.onDownloadRequested(downloadInfo);
                            } else {
                                handleDownloadAction(downloadInfo, holder.getAdapterPosition());
                            }
                        }
                    });
                    break;
                }
                case "audio": {
                    holder.audioPlayView.setVisibility(View.VISIBLE);
                    BookDetailAudioPlayView audioView = holder.audioPlayView;

                    // An empty size shows "0KB"; otherwise any fractional part is cut off before
                    // formatting, so "2048.5" is formatted as "2048".
                    String fileSize = resource.getSkillSize();
                    if (TextUtils.isEmpty(fileSize)) {
                        fileSize = "0KB";
                    } else if (fileSize.contains(".")) {
                        fileSize = fileSize.substring(0, fileSize.indexOf("."));
                        fileSize = PathUtils.formatSize(fileSize);
                    } else {
                        fileSize = PathUtils.formatSize(fileSize);
                    }

                    audioView.setAudioInfo(resource.getResourceName(), fileSize);
                    String url = ResourceUrlUtil.getFileUrl(resource.getResMultipleBasicFile());
                    // Builds the audio view as a GSY player: no inline touch, no rotation or
                    // fullscreen animation, no caching while playing, and a network tip before
                    // playback; the tag and position match the video rows' scheme.
                    new GSYVideoOptionBuilder()
                            .setIsTouchWiget(false)
                            .setRotateViewAuto(false)
                            .setLockLand(true)
                            .setAutoFullWithSize(false)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(false)
                            .setUrl(url)
                            .setPlayTag("BookContentsVideoAdapter:" + getPosition(holder))
                            .setPlayPosition(getPosition(holder))
                            .setCacheWithPlay(false)
                            .setOnlyRotateLand(true)
                            .setNeedShowWifiTip(true)
                            .setGSYStateUiListener(new GSYStateUiListener() {
                                @Override
                                public void onStateChanged(int state) {
                                    // Forwards each player state change so the audio view can
                                    // redraw its own play controls.
                                    audioView.setUiState(state);
                                }
                            })
                            .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                                @Override
                                public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                                    // Shares the seekPositions map with video rows; keys stay
                                    // distinct because both use the row's adapter position.
                                    seekPositions.put(audioView.getPlayPosition(), currentPosition);
                                }
                            })
                            .setVideoAllCallBack(new GSYSampleCallBack() {

                                // These methods have no @Override annotation but still override
                                // GSYSampleCallBack because their signatures match.
                                public void onClickStartIcon(String url, Object... objects) {
                                    super.onClickStartIcon(url, objects);
                                }


                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);

                                }


                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    // Mirrors the video path's mute and last-listener handling,
                                    // then records this view as the shared current player;
                                    // objects[1] must be a StandardGSYVideoPlayer or the cast
                                    // throws.
                                    if (!audioView.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                                        GSYVideoManager.instance().setNeedMute(false);
                                    }
                                    if (audioView.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                                        GSYVideoManager.instance().setLastListener(audioView);
                                    }

                                    fullscreenPlayer = (StandardGSYVideoPlayer) objects[1];
                                    listVideoPlayer = audioView;
                                    videoPlaying = true;
                                    // The duration is known only once preparation finishes, so the
                                    // total time is handed to the view here rather than at bind
                                    // time.
                                    int totalDuration = audioView.getDuration();
                                    audioView.setAudioTotalDuration(totalDuration);

                                }

                                public void onAutoComplete(String url, Object... objects) {
                                    super.onAutoComplete(url, objects);
                                    // Resets the saved position and clears the shared playback
                                    // fields like the video path, but leaves orientationUtils
                                    // untouched.
                                    seekPositions.put(audioView.getPlayPosition(), 0);
                                    fullscreenPlayer = null;
                                    listVideoPlayer = null;
                                    videoPlaying = false;
                                    videoPaused = false;
                                }


                                public void onEnterFullscreen(String url, Object... objects) {
                                    super.onEnterFullscreen(url, objects);

                                }
                            })
                            .build(audioView);
                    // On play start the host is notified and the saved position is applied, so
                    // resuming a partly played clip continues where it stopped.
                    audioView.setAudioPlayViewListener(new BookDetailAudioPlayView.AudioPlayViewListener() {
                        @Override
                        public void onPlayStart() {
                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(resource);
                            }
                            audioView.setSeekOnStart(seekPositions.get(audioView.getPlayPosition()));
                        }
                    });
                    break;
                }
                // Opens the same PPT-style viewer as the ppt case, with the link built at tap time
                // instead of bind time.
                case "gpt": {
                    holder.documentLayout.setVisibility(View.VISIBLE);
                    holder.documentTitle.setText(resource.getResourceName());
                    holder.documentIcon.setImageResource(R.drawable.ic_file_gpt);
                    holder.documentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(resource);
                            }
                            String url = ResourceLinkUtils.getPptUrl(resource.getResBasicFileId());
                            PPTWebActivity.openWebViewActivity((Activity) context, url, resource.getResourceName());
                        }
                    });
                    break;
                }
                case "link": {
                    // The link's address is the raw URL of the file entry of type "40", resolved
                    // at bind time and opened in WebViewActivity.
                    String url = ResourceUrlUtil.getRawUrlByType(resource.getResMultipleBasicFile(), "40");
                    holder.documentLayout.setVisibility(View.VISIBLE);
                    holder.documentTitle.setText(resource.getResourceName());
                    holder.documentIcon.setImageResource(R.drawable.ic_file_link);
                    holder.documentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(resource);
                            }
                            WebViewActivity.openWebViewActivity((Activity) context, url, false, false, resource.getResourceName());
                        }
                    });
                    break;
                }
                // Any other type string shows its icon from getResTypeIcon and, on tap, only a
                // toast saying this resource type cannot be played yet.
                default:
                    holder.documentLayout.setVisibility(View.VISIBLE);
                    holder.documentTitle.setText(resource.getResourceName());
                    holder.documentIcon.setImageResource(resource.getResTypeIcon());
                    holder.documentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(resource);
                            }
                            ToastUtils.show("暂不支持该类资源播放");
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Moves the entity by its state: 0, 2 and 6 call startDownload; 1 becomes 2 and 3 becomes 0,
     * each with a cancel. The DAO update and host refresh run in every case, including states left
     * unchanged such as 5.
     */
    private void handleDownloadAction(FileDownloadInfoEntity downloadInfo, int position) {
        //根据当前下载状态开始或暂停下载
        switch (downloadInfo.state) {
            case 0:
                startDownload(downloadInfo);
                break;
            case 1:
                // The new state is written on the entity before cancelDownload is called, so the
                // entity is already in its new state when the manager receives it.
                downloadInfo.state = 2;
                DownloadManager.getInstance().cancelDownload(downloadInfo);
                break;
            case 2:
                startDownload(downloadInfo);
                break;
            case 3:
                downloadInfo.state = 0;
                DownloadManager.getInstance().cancelDownload(downloadInfo);
                break;
            case 6:
                startDownload(downloadInfo);
                break;
        }
        // Persists whatever state the switch left; startDownload changes state only inside its
        // permission callback, so a started download may not be reflected in this update.
        AppDataBase.getInstance().getFileDownloadInfoDao().update(downloadInfo);
        if (itemClickListener != null) itemClickListener.onItemRefresh(position);
    }

    /**
     * After storage permission is granted, an entity with an empty url only shows a toast. Network
     * type 1 starts the download at once; type 2 does too unless the debug flag is set, in which
     * case a confirmation dialog asks first; any other type starts nothing. A denied request does
     * nothing.
     */
    public void startDownload(FileDownloadInfoEntity downloadInfoEntity) {
        PermissionHelper.getInstance()
                .requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, context.getResources().getString(R.string.permission_storage), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (TextUtils.isEmpty(downloadInfoEntity.url)) {
                            ToastUtils.show("该资源有问题,无法下载！");
                            return;
                        }
                        if (NetworkUtils.getNetworkType(AppConfig.getAppContext()) == 2) {
                            if (AppConfig.getDebugMode()) {
                                Dialogs dialogs = Dialogs.newInstance();
                                dialogs.setLayoutId(R.layout.dialog_down_load);
                                dialogs.setConvertListener(new ADialogsConvertListener() {
                                    @Override
                                    protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                                        TextView content = (TextView) holder.getView(com.zalvator.sms.R.id.content);
                                        // The dialog text shows the entity's total length through
                                        // PathUtils.formatSize.
                                        content.setText(String.format(context.getString(R.string.download_content), PathUtils.formatSize(downloadInfoEntity.totalLength)));
                                        TextView sure = (TextView) holder.getView(R.id.sure);
                                        TextView cancle = (TextView) holder.getView(R.id.cancle);


                                        sure.setOnClickListener(view -> {
                                            // Confirming sets state 3, hands the entity to
                                            // DownloadManager and clears the debug flag, so later
                                            // downloads on network type 2 skip this dialog.
                                            downloadInfoEntity.state = 3;
                                            DownloadManager.getInstance().downloadEntity(downloadInfoEntity);
                                            AppConfig.setDebugMode(false);
                                            dialog.dismiss();
                                            dialog.onDestroy();

                                        });

                                        cancle.setOnClickListener(view -> {
                                            // Cancelling keeps the flag set, so the next download
                                            // on network type 2 asks again.
                                            AppConfig.setDebugMode(true);
                                            dialog.dismiss();
                                            dialog.onDestroy();
                                        });
                                    }

                                }
                                );

                                // The dialog can't be dismissed by tapping outside, only through
                                // its two buttons.
                                dialogs.setOutCancel(false);
                                dialogs.setDimAmount(0.5f);
                                dialogs.setWidth(300);
                                dialogs.show(((AppCompatActivity) context).getSupportFragmentManager());
                            } else {
                                downloadInfoEntity.state = 3;
                                DownloadManager.getInstance().downloadEntity(downloadInfoEntity);
                            }
                        } else if (NetworkUtils.getNetworkType(AppConfig.getAppContext()) == 1) {
                            downloadInfoEntity.state = 3;
                            DownloadManager.getInstance().downloadEntity(downloadInfoEntity);
                        }
                    }

                    @Override
                    public void onDenied() {
                    }
                });
    }


    /**
     * The orientation helper exists only after a video has prepared, so tapping fullscreen before
     * that opens fullscreen without rotating the screen.
     */
    private void startFullscreenVideo(StandardGSYVideoPlayer player) {
        if (isRotationAllowed()) {
            if (orientationUtils != null) {
                toggleOrientationByClick();
            }
        }
        // Opens the player's fullscreen window with the action bar hidden and the status bar
        // shown.
        player.startWindowFullscreen(context, false, true);

    }

    /**
     * resolveByClick switches between portrait and landscape; without a helper the call is
     * skipped.
     */
    private void toggleOrientationByClick() {
        if (isRotationAllowed()) {
            if (orientationUtils != null) {
                // 通过点击切换屏幕方向
                orientationUtils.resolveByClick();
            }
        }
    }


    /**
     * The host must forward its Activity's configuration changes here; they reach the player only
     * while a video plays and an orientation helper exists.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (videoPlaying && listVideoPlayer != null && orientationUtils != null) {
            listVideoPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, false, true);
        }
    }

    /**
     * Used by the quit-fullscreen callback; does nothing when no helper exists.
     */
    private void returnToPortrait() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Public form of the same return to portrait, for the host, for instance when handling back
     * presses during fullscreen.
     */
    public void exitFullscreenVideo() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Releases the fullscreen player's current player and the orientation helper; the host calls
     * it when leaving the screen. The shared player references and videoPlaying are left as they
     * are.
     */
    public void releaseVideo() {
        if (videoPlaying && fullscreenPlayer != null) {
            fullscreenPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }


    /**
     * The old helper's listener is released first so that only one helper reacts to rotation. The
     * new one starts disabled and marked landscape (1) or portrait (0); enableRotation turns it on
     * afterwards.
     */
    private void initOrientationUtils(StandardGSYVideoPlayer player, boolean ifCurrentIsFullscreen) {
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils((Activity) context, player);
        orientationUtils.setOnlyRotateLand(true);
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(ifCurrentIsFullscreen ? 1 : 0);
    }

    public boolean isVideoPlaying() {
        return videoPlaying;
    }

    /**
     * Always true here; the method is public and non-final, so a subclass can override it to
     * switch all the rotation branches off.
     */
    public boolean isRotationAllowed() {
        return true;
    }

    /**
     * No-op until a video has prepared and created the helper.
     */
    public void enableRotation() {
        if (orientationUtils == null) {
            return;
        }
        orientationUtils.setEnable(true);
    }

    /**
     * Clears videoPlaying even when no helper exists, so onConfigurationChanged and releaseVideo
     * stop acting after it.
     */
    public void disableRotation() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        videoPlaying = false;
    }


    /**
     * Holds every sub-layout of the row; each bind shows only one of them, so all view references
     * are looked up once here.
     */
    static class ResourceViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout pictureLayout, videoLayout, documentLayout, downloadLayout;
        ImageView pictureView, documentIcon, downloadButton, downloadIcon, downloadThumb;
        SampleCoverVideo videoPlayer;
        TextView documentTitle, videoTitle, downloadTitle, downloadStatus;
        BookDetailAudioPlayView audioPlayView;
        ProgressBar downloadProgress;

        /**
         * The view IDs are used exactly as the layout spells them.
         */
        ResourceViewHolder(@NonNull View itemView) {
            super(itemView);
            pictureLayout = itemView.findViewById(R.id.layout_pictrue);
            pictureView = itemView.findViewById(R.id.iv_pictrue);
            videoLayout = itemView.findViewById(R.id.layout_video);
            videoPlayer = itemView.findViewById(R.id.video_player);
            videoTitle = itemView.findViewById(R.id.tv_video_title);
            documentLayout = itemView.findViewById(R.id.layout_document);
            documentIcon = itemView.findViewById(R.id.iv_document_icon);
            documentTitle = itemView.findViewById(R.id.tv_document_title);
            downloadLayout = itemView.findViewById(R.id.layout_download);
            downloadButton = itemView.findViewById(R.id.iv_download_button);
            downloadIcon = itemView.findViewById(R.id.iv_download_icon);
            downloadThumb = itemView.findViewById(R.id.iv_download_thumb);
            downloadProgress = itemView.findViewById(R.id.pb_download_progress);
            downloadTitle = itemView.findViewById(R.id.tv_download_title);
            downloadStatus = itemView.findViewById(R.id.tv_download_status);
            audioPlayView = itemView.findViewById(R.id.audio_play_view);

        }
    }
}
