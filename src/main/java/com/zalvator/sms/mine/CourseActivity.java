/*
 * Runs a course screen with three tabbed fragments, and uses a presenter to load the course and
 * track study time. The launch helpers put a textbook id, a warehouse id and an open mode (0, 1 or
 * 2) in the Intent. initIntent reads these, builds the fragments and takes the user and tenant ids
 * from the cached login. initView wires the pager, the collapsing header and LoadSir, then calls
 * reload; the presenter's LearnCourseView callbacks then update the header, post EventBus messages
 * and start a LearnTimer. openMode is shared state: mode 2 becomes 1 after learn info reports
 * compliments as 1 or hideRefresh runs, and mode 1 gates timer creation, timer resume and the
 * messages posted on destroy.
 */
package com.zalvator.sms.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.zalvator.baselibrary.base.ClickListener;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.event.StateEvent;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.CourseBean;
import com.zalvator.sms.bean.CourseViewMessage;
import com.zalvator.sms.bean.LearnCourseInfoBean;
import com.zalvator.sms.bean.LearnRefreshMessage;
import com.zalvator.sms.callback.ErrorCallback;
import com.zalvator.sms.callback.LoadingCallback;
import com.zalvator.sms.databinding.ActivityCourseBinding;
import com.zalvator.sms.image.ImageLoaderManager;
import com.zalvator.sms.image.ImageRequest;
import com.zalvator.sms.learn.timer.LearnTimer;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.contract.LearnCourseView;
import com.zalvator.sms.mine.presenter.LearnCoursePresenter;
import com.zalvator.sms.util.UrlUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseActivity extends BaseMvpActivity<ActivityCourseBinding, LearnCoursePresenter> implements LearnCourseView {

    /**
     * Created in initIntent from the Intent ids; each is added once to fragments.
     */
    private CourseInfoFragment infoFragment;

    private CourseContentFragment contentFragment;

    private CourseEvaluateFragment evaluateFragment;

    /**
     * Backs the pager adapter; insertion order is tab order, so index 0 is info, 1 is content and
     * 2 is evaluation, matching tabTitles.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private MyFragmentAdapter pagerAdapter;

    private LoadService loadService;

    /**
     * Both ids default to an empty string when the Intent lacks them, so fragments and presenter
     * calls never get them as null from that path.
     */
    private String textbookId;
    private String resWarehouseId;
    /**
     * Stays at the default 0 when the Intent has no mode extra.
     */
    private int openMode;
    private LearnTimer learnTimer;
    private String tenantId;
    private String userId;

    /**
     * Set from the learn info's competence value; chooses between the presenter call and the
     * no-permission dialog when the add button is clicked.
     */
    private boolean competent;

    /**
     * Indexed by page position in getPageTitle; must keep the same length and order as fragments.
     */
    private String[] tabTitles = {"介绍", "目录", "评价"};


    /**
     * Mode 2 opens on the first tab and still requests learn info.
     */
    public static void startCourse(Activity activity, String textbookId, String resWarehouseId) {
        launchCourse(activity, textbookId, resWarehouseId, 2);
    }

    /**
     * Mode 0 opens on the second tab, and loadData skips the learn-info request.
     */
    public static void startCourseView(Activity activity, String textbookId, String resWarehouseId) {
        launchCourse(activity, textbookId, resWarehouseId, 0);
    }

    /**
     * Mode 1 opens on the second tab and creates the timer in initView.
     */
    public static void startCourseLearn(Activity activity, String textbookId, String resWarehouseId) {
        launchCourse(activity, textbookId, resWarehouseId, 1);
    }

    private static void launchCourse(Activity activity, String textbookId, String resWarehouseId, int openMode) {
        Intent intent = new Intent(activity, CourseActivity.class);
        intent.putExtra("textbook_id", textbookId);
        intent.putExtra("res_warehouse_id", resWarehouseId);
        intent.putExtra("ar_open_mode", openMode);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityCourseBinding createBinding() {
        return ActivityCourseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        if (getIntent().hasExtra("textbook_id")) {
            this.textbookId = getIntent().getStringExtra("textbook_id");
        } else {
            textbookId = "";
        }
        if (getIntent().hasExtra("res_warehouse_id")) {
            resWarehouseId = getIntent().getStringExtra("res_warehouse_id");
        } else {
            resWarehouseId = "";
        }
        // The 0 passed to getIntExtra is only a fallback; hasExtra already guards this branch.
        if (getIntent().hasExtra("ar_open_mode")) {
            openMode = getIntent().getIntExtra("ar_open_mode", 0);
        }
        infoFragment = CourseInfoFragment.newInstance(textbookId);
        contentFragment = CourseContentFragment.newInstance(textbookId, resWarehouseId, openMode);
        evaluateFragment = CourseEvaluateFragment.newInstance(textbookId, resWarehouseId);
        // Call order fixes the tab order the adapter and tabTitles rely on.
        addFragment(infoFragment);
        addFragment(contentFragment);
        addFragment(evaluateFragment);
        // loadService is only assigned in initView, so this guard skips the loading callback
        // whenever it is still null.
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
        // Without a cached login, userId and tenantId stay null and are passed on as null to
        // LearnTimer and the presenter.
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null) {
            userId = loginBean.getData().getUserId();
            tenantId = loginBean.getData().getTenantId();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Needed for handleDuration; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .init();
        binding.webToolbarBack.setOnClickListener(view -> onBackPressed());
        binding.webToolbarBack1.setOnClickListener(view -> onBackPressed());
        pagerAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.courseTab.setupWithViewPager(binding.viewPager);
        // Mode 2 starts on the first tab; modes 0 and 1 start on the second.
        if (2 == openMode) {
            Objects.requireNonNull(binding.courseTab.getTabAt(0)).select();
        } else {
            Objects.requireNonNull(binding.courseTab.getTabAt(1)).select();
        }

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and negative as it collapses.
                // Alpha therefore falls from 255 and is clamped at 0. For example, an offset of
                // -100 gives alpha 155: the first back button and the cover draw at 155, the
                // second back button at 100, and the title stays hidden because 155 is above 128.
                int alpha = 255 + verticalOffset;
                alpha = Math.max(alpha, 0);
                binding.webToolbarBack.setImageAlpha(alpha);
                binding.photo.setImageAlpha(alpha);
                binding.webToolbarBack1.setImageAlpha(255 - alpha);
                // Mostly expanded: the title is hidden and the status bar uses light icons over
                // the cover. Past the midpoint, the title shows and the status bar uses dark
                // icons.
                if (alpha > 128) {
                    binding.webToolbarTitle.setVisibility(View.INVISIBLE);
                    ImmersionBar.with(CourseActivity.this).statusBarDarkFont(false).init();

                } else {
                    binding.webToolbarTitle.setVisibility(View.VISIBLE);
                    ImmersionBar.with(CourseActivity.this).statusBarDarkFont(true).init();
                }
            }
        });
        binding.tvError.setOnClickListener(view -> {
            reload();
        });
        // LoadSir wraps the pager; its retry calls loadData directly, without the spinner that
        // reload shows.
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(binding.viewPager, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadData();
                    }
                });
        // First load: shows the spinner, then sends the requests.
        reload();
        // The timer is only created here; it starts in showCourseInfo, showInfoError or
        // hideRefresh.
        if (1 == openMode) {
            learnTimer = new LearnTimer(userId);
        }
    }

    /**
     * Modes 1 and 2 also request learn info; every mode requests the course itself.
     */
    private void loadData() {
        if (0 != openMode) {
            getPresenter().loadLearnCourseInfo(resWarehouseId, textbookId, tenantId);
        }
        getPresenter().loadCourse(textbookId, resWarehouseId);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected LearnCoursePresenter initScreenObserver() {
        return new LearnCoursePresenter();
    }

    private void addFragment(Fragment fragment) {
        if (fragment != null) {
            fragments.add(fragment);
        }
    }

    /**
     * Success path for loadCourse: stops the spinner, hides the error panel and shows the tabs. It
     * then loads the cover with course_bg as placeholder and fallback, sets the title and posts
     * the bean to EventBus subscribers.
     */
    @Override
    public void showCourse(CourseBean courseBean) {
        initPresenter();
        binding.llError.setVisibility(View.GONE);
        binding.courseTab.setVisibility(View.VISIBLE);
        loadService.showSuccess();
        ImageRequest imageRequest = ImageLoaderManager.getInstance().newRequest(UrlUtils.getFullUrl(courseBean.getCoverPhoto()));
        imageRequest.error(R.mipmap.course_bg);
        imageRequest.placeholder(R.mipmap.course_bg);
        imageRequest.into(binding.photo);
        binding.webToolbarTitle.setText(courseBean.getResourceName());
        EventBus.getDefault().post(courseBean);
    }

    /**
     * Posts the learn count as a CourseViewMessage and records competence before deciding how the
     * add button behaves.
     */
    @Override
    public void showCourseInfo(LearnCourseInfoBean bean) {
        EventBus.getDefault().post(new CourseViewMessage(bean.getLearnSum()));
        int isCompliment = bean.getCompliments();
        competent = 1 == bean.getCompetence();
        // Compliments of 1 gets the same handling as hideRefresh. Mode 2 is promoted to 1, the
        // timer is created if needed and started, and the add button is hidden. Otherwise the
        // button is shown with a single-click listener.
        if (isCompliment == 1) {
            if (2 == openMode) {
                openMode = 1;
            }
            if (learnTimer == null) {
                learnTimer = new LearnTimer(userId);
            }
            learnTimer.start();
            binding.addLearn.setVisibility(View.GONE);
        } else {
            binding.addLearn.setVisibility(View.VISIBLE);
            binding.addLearn.setOnClickListener(new ClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onAddLearnClick();
                }
            });
        }
    }

    @Override
    public void showCourseError(ApiException e) {
        ToastUtils.show(e.message);
    }

    /**
     * Shows the error panel and hides the tabs; tapping tvError calls reload, which retries both
     * requests.
     */
    @Override
    public void showLearnError(ApiException e) {
        initPresenter();
        binding.llError.setVisibility(View.VISIBLE);
        binding.courseTab.setVisibility(View.INVISIBLE);
    }

    /**
     * In mode 1 the timer still starts when learn info fails.
     */
    @Override
    public void showInfoError(ApiException e) {
        ToastUtils.show(e.message);
        if (1 == openMode) {
            if (learnTimer == null) {
                learnTimer = new LearnTimer(userId);
            }
            learnTimer.start();
        }
    }

    /**
     * Runs after the add-learn request succeeds. It promotes mode 2 to 1, tells subscribers to
     * refresh, starts the timer, hides the add button and drops its listener, then switches to the
     * second tab.
     */
    @Override
    public void hideRefresh() {
        ToastUtils.show(getString(R.string.learn_add_success));
        if (2 == openMode) {
            openMode = 1;
        }
        EventBus.getDefault().post(new LearnRefreshMessage());
        if (learnTimer == null) {
            learnTimer = new LearnTimer(userId);
        }
        learnTimer.start();
        binding.addLearn.setVisibility(View.GONE);
        binding.addLearn.setOnClickListener(null);
        Objects.requireNonNull(binding.courseTab.getTabAt(1)).select();
    }

    /**
     * Only a competent user reaches the presenter; everyone else sees the help dialog.
     */
    private void onAddLearnClick() {
        if (competent) {
            getPresenter().unenrollCourse(textbookId, tenantId);
        } else {
            showNoPermissionDialog();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Reads the outer fragments list and tabTitles by the same position.
     */
    public class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }

    /**
     * Stops the timer first. The refresh message and StateEvent(2) are posted only in mode 1,
     * including a mode promoted from 2, before the activity unregisters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (learnTimer != null) {
            learnTimer.stop();
        }
        if (1 == openMode) {
            EventBus.getDefault().post(new LearnRefreshMessage());
            EventBus.getDefault().post(new StateEvent(2));
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hides and stops the spinner started by showLoading; called from both showCourse and
     * showLearnError.
     */
    public void initPresenter() {
        binding.ivLoading.setVisibility(View.GONE);
        binding.ivLoading.clearAnimation();
    }

    public void reload() {
        showLoading();
        loadData();
    }

    /**
     * Hides the error panel, then spins ivLoading around its own centre once per second at
     * constant speed. The repeat count of Integer.MAX_VALUE keeps it spinning until
     * clearAnimation.
     */
    public void showLoading() {
        binding.llError.setVisibility(View.GONE);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        binding.ivLoading.setVisibility(View.VISIBLE);
        binding.ivLoading.startAnimation(rotateAnimation);
    }

    // State 1 resumes the learning timer, state 3 pauses it
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDuration(StateEvent event) {
        int state = event.getValue();
        // Resume also requires mode 1. Any state other than 1 or 3 is ignored here, including the
        // 2 this activity posts on destroy.
        if (1 == state) {
            if (learnTimer != null && 1 == openMode) {
                learnTimer.resume();
            }
        } else if (3 == state) {
            if (learnTimer != null) {
                learnTimer.pause();
            }
        }
    }

    /**
     * A cancelable help dialog whose I_know button dismisses and destroys it.
     */
    public void showNoPermissionDialog() {
        final Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(R.layout.dialog_call_help);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, final ADialogs dialog) {
                TextView know = (TextView) holder.getView(R.id.I_know);
                know.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                });

            }
        });
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(270);
        dialogs.setOutCancel(true);
        dialogs.show(getSupportFragmentManager());
    }
}
