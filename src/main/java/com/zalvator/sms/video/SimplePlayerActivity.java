/*
 * Plays one video as a whole page with a back button, a title and a full-screen button that
 * rotates the screen. The intent extras read in initIntent feed setUp in initView. When playback
 * runs to the end and a resource id was passed, a CourseResRecordMessage with the textbook,
 * chapter and resource ids is posted on the default EventBus. orientationUtils is created in
 * initView and then used by the full-screen button, back handling and onDestroy.
 */
package com.zalvator.sms.video;

import android.view.View;

import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.sms.bean.CourseResRecordMessage;
import com.zalvator.sms.databinding.ActivitySimplePlayBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频播放页
 */
public class SimplePlayerActivity extends BaseActivity<ActivitySimplePlayBinding> {

    private String videoUrl;
    private String titleName;
    private String textbookId;
    private String resBasicId;
    private String chapterId;

    private OrientationUtils orientationUtils;

    @Override
    protected ActivitySimplePlayBinding createBinding() {
        return ActivitySimplePlayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        videoUrl = getIntent().getStringExtra("video_url");
        titleName = getIntent().getStringExtra("title_name");
        textbookId = getIntent().getStringExtra("textbook_id");
        resBasicId = getIntent().getStringExtra("res_basic_id");
        chapterId = getIntent().getStringExtra("selected_chapter");
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarView(binding.statusView).init();
        // Expects initIntent to have filled videoUrl and titleName already; unset fields are still
        // null here.
        binding.video.setUp(videoUrl, true, titleName);
        binding.video.getTitleTextView().setVisibility(View.VISIBLE);
        binding.video.getBackButton().setVisibility(View.VISIBLE);
        orientationUtils = new OrientationUtils(this, binding.video);
        binding.video.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                //课程里打开的视频播放完成，记录学习进度
                if (resBasicId != null) {
                    EventBus.getDefault().post(new CourseResRecordMessage(textbookId, chapterId, resBasicId));
                }
            }
        });
        binding.video.startPlayLogic();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.video.getBackButton().setOnClickListener(v -> onBackPressed());
        //全屏键切换横竖屏
        binding.video.getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.video.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.video.onVideoResume();
    }

    @Override
    public void onBackPressed() {
        // Back first returns the screen to portrait. If the player library then reports that it
        // left a window full-screen mode, the press is consumed and the activity stays open.
        orientationUtils.backToProtVideo();
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The instance the library reports as current is released, rather than binding.video
        // itself; the rotation listener is released after it.
        binding.video.getCurrentPlayer().release();
        orientationUtils.releaseListener();
    }
}
