/*
 * Shows a course's details from EventBus events rather than from arguments. A CourseBean event
 * sets the course name and renders the description as rich text into wv. A CourseViewMessage event
 * reveals the count row with an abbreviated view count. Both handlers run on the main thread
 * because they write to views. Events reach the fragment only between its register call in
 * onCreate and its unregister call in onDestroy.
 */
package com.zalvator.sms.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zalvator.baselibrary.mvp.BaseMvpFragment;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.bean.CourseViewMessage;
import com.zalvator.sms.databinding.FragementCourseInfoBinding;
import com.zalvator.sms.mine.contract.CourseSearchView;
import com.zalvator.sms.mine.presenter.ResourcePresenter;
import com.zalvator.sms.util.PermissionHelper;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课件详情页
 */
public class CourseInfoFragment extends BaseMvpFragment<FragementCourseInfoBinding, ResourcePresenter> implements CourseSearchView {

    /**
     * Returns a fragment with no arguments bundle; its content comes later through bus events.
     */
    public static CourseInfoFragment newInstance(String param1) {
        CourseInfoFragment fragment = new CourseInfoFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCourse(CourseBean courseBean) {
        binding.courseName.setText(courseBean.getResourceName());
        // Rich text is rendered only for a non-null, non-empty description; otherwise wv keeps
        // what it already showed.
        if (courseBean.getResourceDescription() != null && !"".equals(courseBean.getResourceDescription())) {
            // The builder sizes images automatically, plays animated images, and centers each
            // image at full width with wrapped height before rendering into wv.
            RichTextConfig.RichTextConfigBuild builder = RichText.from(courseBean.getResourceDescription());
            builder.autoFix(true);
            builder.autoPlay(true);
            builder.scaleType(ImageHolder.ScaleType.fit_center);
            builder.size(ImageHolder.MATCH_PARENT, ImageHolder.WRAP_CONTENT);
            builder.into(binding.wv);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCourseInfo(CourseViewMessage viewMessage) {
        // The count row becomes visible only once a view-count event arrives.
        binding.layoutCount.setVisibility(View.VISIBLE);
        int viewCount = viewMessage.getViewCount();
        String studyCount;

        // Counts of ten thousand or more are shown in units of 10000 using integer division, e.g.
        // 23456 gives 2 and the text "2w+"; smaller counts are shown as they are.
        if (viewCount >= 10000) {
            studyCount = (viewCount / 10000) + "w+";
        } else {
            studyCount = String.valueOf(viewMessage.getViewCount());
        }

        binding.studyCount.setText(studyCount);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so the default bus stops holding this fragment
        // once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The page is marked loaded at once because no request is made here.
        showLoadSuccess();
        RichText.initCacheDir(hostActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases RichText and the shared PermissionHelper along with the bus registration when
        // the fragment goes away.
        RichText.recycle();
        EventBus.getDefault().unregister(this);
        PermissionHelper.getInstance().release();
    }

    @Override
    protected FragementCourseInfoBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        return FragementCourseInfoBinding.inflate(inflater, container, false);
    }

    @Override
    protected ResourcePresenter createPresenter() {
        return new ResourcePresenter();
    }

}
