/*
 * Hosts a four-tab screen whose fragments are created on first use, added to one container and
 * switched by hiding every other tab and showing the chosen one; tab references survive recreation
 * through the saved-state bundle. The user and tenant ids read from the login cache feed page-view
 * tracking, the push alias and tags, the update check and the reporting of locally stored stats
 * and learn durations, which the presenter sends and whose callbacks delete the local rows. Update
 * info from the presenter can lead to a storage-permission request, a download service and a
 * progress dialog fed by EventBus messages. initData must fill the ids before initView starts
 * tracking and reporting, and EventBus registration in initView is undone in onDestroy.
 */
package com.zalvator.sms;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.event.StateEvent;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.core.BaseNetworkApi;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.adapter.UpdateInfoAdapter;
import com.zalvator.sms.api.ServerUrlProvider;
import com.zalvator.sms.bean.AppUpdateInfoBean;
import com.zalvator.sms.bean.JumpToShelfMessage;
import com.zalvator.sms.bean.LoadingProgressMessage;
import com.zalvator.sms.bean.RefreshDataMessage;
import com.zalvator.sms.contract.MainView;
import com.zalvator.sms.databinding.ActivityMainBinding;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.LearnDurationBean;
import com.zalvator.sms.db.entity.StatEntity;
import com.zalvator.sms.fragment.ARFragment;
import com.zalvator.sms.fragment.HomeFragment;
import com.zalvator.sms.fragment.LearnFragment;
import com.zalvator.sms.fragment.MineFragment;
import com.zalvator.sms.learn.timer.CountTimer;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.presenter.AppStatPresenter;
import com.zalvator.sms.service.ApkDownloadService;
import com.zalvator.sms.util.FileUtils;
import com.zalvator.sms.util.PathUtils;
import com.zalvator.sms.util.PermissionHelper;
import com.zalvator.sms.util.StatTracker;
import com.gyf.immersionbar.ImmersionBar;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<ActivityMainBinding, AppStatPresenter> implements MainView{
    /**
     * Time of the last back press that only showed the exit toast; a second press less than 2000
     * ms later leaves the screen.
     */
    private long lastBackPressTime;
    private LearnFragment learnFragment;
    private HomeFragment homeFragment;
    private ARFragment arFragment;
    private MineFragment mineFragment;
    private CountTimer countTimer;
    private String userId;
    private String tenantId;
    private ProgressDialog progressDialog;
    private StatTracker statTracker;
    private String updateRemark;
    private String versionName;
    private String versionUrl;
    /**
     * Container height captured on the first global layout; it stays 0 until that pass, so
     * showBottomBar before then would give the container zero height.
     */
    private int containerParentHeight = 0;
    /**
     * Starts false even though the bar is shown at first, so the first showBottomBar call always
     * reapplies the bar and the measured height.
     */
    private boolean isBottomVisible;
    /**
     * Tab fragments known to this activity; switchFragment hides every entry except the target, so
     * a tab missing from this list would stay visible under the others.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final ArrayList<RadioButton> radioButtons = new ArrayList<>();

    @Override
    protected ActivityMainBinding createBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showMainError(ApiException e) {

    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Restored fragments are put back into the fields and the list, so showHomeTab reuses the
        // existing instance instead of adding a second one to the container.
        super.initData(savedInstanceState);
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "home_fragment_key");
            arFragment = (ARFragment) getSupportFragmentManager().getFragment(savedInstanceState, "ar_fragment_key");
            learnFragment = (LearnFragment) getSupportFragmentManager().getFragment(savedInstanceState, "learn_fragment_key");
            mineFragment = (MineFragment) getSupportFragmentManager().getFragment(savedInstanceState, "mine_fragment_key");
            addFragmentToList(homeFragment);
            addFragmentToList(arFragment);
            addFragmentToList(learnFragment);
            addFragmentToList(mineFragment);
        }
        // The ids stay null without a cached login, and tracking, reporting and the update check
        // then use null ids.
        LoginBean cacheBean = CacheManager.getInstance().get(LoginBean.class);
        if (cacheBean != null && cacheBean.getData() != null) {
            userId = cacheBean.getData().getUserId();
            tenantId = cacheBean.getData().getTenantId();
        }
        radioButtons.add(binding.home);
        radioButtons.add(binding.ar);
        radioButtons.add(binding.learn);
        radioButtons.add(binding.mine);
    }
    private void addFragmentToList(Fragment fragment) {
        // A tab never opened before recreation was never saved, so getFragment returns null for it
        // and it is skipped.
        if (fragment != null) {
            fragments.add(fragment);
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        binding.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each checked radio id maps to one tab; an id that matches none of the four
                // leaves the current tab in place.
                if (checkedId == binding.home.getId()) {
                    showHomeTab();
                } else if (checkedId == binding.ar.getId()) {
                    showArTab();
                } else if (checkedId == binding.learn.getId()) {
                    showLearnTab();
                } else if (checkedId == binding.mine.getId()) {
                    showMineTab();
                }
            }
        });
        binding.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before reading, so the height is captured once, from
                // the first layout, and later layouts do not overwrite it.
                binding.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                containerParentHeight = binding.container.getHeight();
            }
        });
    }

    @Override
    protected void initPreset() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Home is shown before the timers start, so the first page tracker exists by the time
        // pause or resume events arrive.
        showHomeTab();
        // 注册EventBus
        EventBus.getDefault().register(this);
        reportAppVersion();
        registerJPushAlias();
        /** 学习时长上报*/
        uploadLearnDurations();
        startTimer();
    }

    public void initPresenter() {
        // Acts only while the AR tab is the visible fragment: it hides the bottom bar and lets the
        // container fill its parent until showBottomBar restores the measured height.
        if(!isArFragmentVisible()) return;
        binding.rg.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        binding.container.setLayoutParams(params);
        isBottomVisible = false;
    }

    public void registerJPushAlias() {
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean == null || loginBean.getData() == null) return;
        String loginName = loginBean.getData().getUserId();
        String tenantId = loginBean.getData().getTenantId();
        // The alias is the tenant id and the user id joined by an underscore, for example tenant
        // "t1" and user "u9" give "t1_u9"; the user id alone is offered as the only tag.
        String loginStr = tenantId + "_" + loginName;
        // 创建一个 Set 来存储标签
        Set<String> set = new HashSet<>();
        // 添加标签到Set中
        set.add(loginName);
        // 调用接口设置别名
        JPushInterface.setAlias(getApplicationContext(), 1, loginStr);
        // 验证标签合法性，设置注册标签
        Set<String> validSet = JPushInterface.filterValidTags(set);
        // filterValidTags can drop the tag, and setTags is skipped when nothing is left.
        if (!validSet.isEmpty()) {
            // 调用接口注册标签
            JPushInterface.setTags(getApplicationContext(), 1, validSet);
        }
        int notificationEnabled = JPushInterface.isNotificationEnabled(getApplicationContext());
        // A result of 0 means notifications are off for the app, and the user is offered a jump to
        // its notification settings.
        if (notificationEnabled == 0) {
            showNotificationPermissionDialog();
        }
    }

    private void showNotificationPermissionDialog() {
        Dialogs dialog = Dialogs.newInstance();
        dialog.setLayoutId(R.layout.dialog_common);
        dialog.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, ADialogs dialog) {
                TextView dialogTitle = (TextView) holder.getView(R.id.content);
                dialogTitle.setText(R.string.notification_disabled_tips);
                TextView cancel = (TextView) holder.getView(R.id.cancel);
                TextView sure = (TextView) holder.getView(R.id.sure);
                sure.setText(R.string.setting);
                cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Both buttons dismiss and then destroy the dialog, so it is not reused after
                    // closing.
                    dialog.onDestroy();
                });
                sure.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                    //需要跳转到通知开启页面
                    JPushInterface.goToAppNotificationSettings(getApplicationContext());
                });
            }
        });
        dialog.setWidth(300);
        dialog.setOutCancel(false);
        dialog.show(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshDataMessage refreshDataMessage) {
        // The network layer is initialised again with a fresh ServerUrlProvider before the tabs
        // reload, so their requests use the current server settings.
        BaseNetworkApi.init(new ServerUrlProvider(AppConfig.getAppContext()));
        // Only tabs that were already created are refreshed; the others load their data when first
        // shown.
        if (homeFragment != null) {
            homeFragment.loadData(true);
        }
        if (learnFragment != null) {
            learnFragment.initPresenter();
        }
        if (arFragment != null) {
            arFragment.loadData(true);
        }

        // Runs again because the cached login may have changed, which changes both the alias and
        // the tag.
        registerJPushAlias();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jump2Shelf(JumpToShelfMessage shelfMessage) {
        // Checking the AR button goes through the radio group listener, which shows the AR tab;
        // when it is already checked nothing changes.
        if (!binding.ar.isChecked()) {
            binding.ar.setChecked(true);
        }
    }

    @Override
    public void showStatId(Long id) {
        // The presenter passes back an id that uploadLearnDurations sent with reportLearnRecord,
        // and the matching local row is removed.
        AppDataBase.getInstance().getLearnDurationDao().deleteById(id);
    }

    /*****************************************应用内权限判断及下载逻辑start***********************************************************/

    private void reportAppVersion() {
        // The update check runs only when logged in and sends a fixed app name and version with
        // the cached user and tenant ids.
        if (AppConfig.getLoggedIn()) {
            String appName = "sms-android-v-gta";
            String appVersion = "3.2.0_220108";
            getPresenter().loadAppUpdate(appName, appVersion, userId, tenantId);
        }
    }

    @Override
    public void showStats(List<StatEntity> list) {
        // Every entity passed back from the stats report is deleted from the local table on a
        // separate thread, away from the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (StatEntity entity : list) {
                    AppDataBase.getInstance().getStatDao().delete(entity);
                }
            }
        }).start();
    }

    @Override
    public void showUpdateInfo(AppUpdateInfoBean data) {
        if (data != null) {
            versionUrl = data.getFilePath();
            data.getFileName();
            versionName = data.getVersionDisplay();
            data.getFileSize();
            int updatePolicy = data.getUpdatePolicy();
            updateRemark = data.getRemark();
            // Policy 1 offers an optional update with a close button and policy 2 forces one; both
            // need a non-empty download path, and every other case deletes the download directory
            // instead.
            if (updatePolicy == 1 && !TextUtils.isEmpty(versionUrl)) {//发现新版本，显示[立即更新]、[稍后更新]二个按钮
                showUpdateDialog(false);
            } else if (updatePolicy == 2 && !TextUtils.isEmpty(versionUrl)) {//强制更新，需显示[立即更新]按钮
                showUpdateDialog(true);
            } else {//上述2种情况都不满足
                FileUtils.deleteFile(PathUtils.getDownloadDir(), true);
            }
        }
    }

    private void showUpdateDialog(boolean force) {
        Dialogs dialog = Dialogs.newInstance();
        dialog.setLayoutId(R.layout.dialog_update);
        dialog.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(DialogViewHolder holder, ADialogs dialog) {
                TextView versionTv = (TextView) holder.getView(R.id.version);
                RecyclerView updateInfoRv = (RecyclerView) holder.getView(R.id.update_info_rv);
                TextView update = (TextView) holder.getView(R.id.update);
                ImageView cancel = (ImageView) holder.getView(R.id.close);
                // The dialog reads versionName and updateRemark from the fields set in
                // showUpdateInfo, so those must be assigned before it is shown.
                if (TextUtils.isEmpty(versionName)) {
                    versionTv.setVisibility(View.GONE);
                } else {
                    versionTv.setVisibility(View.VISIBLE);
                    versionTv.setText(versionName);
                }
                ArrayList<String> updateInfoList = new ArrayList<>();
                // The remark is split on newlines into one row per line, for example "Fix A\nFix
                // B" gives two rows; an empty remark leaves the list without an adapter.
                if (!TextUtils.isEmpty(updateRemark)) {
                    Collections.addAll(updateInfoList, updateRemark.split("\n"));
                    updateInfoRv.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                    UpdateInfoAdapter updateInfoAdapter = new UpdateInfoAdapter(updateInfoList);
                    updateInfoRv.setAdapter(updateInfoAdapter);
                }
                // A forced update hides the close icon, so the update button is the only way out
                // of the dialog.
                if (force) {//强制更新
                    cancel.setVisibility(View.GONE);
                } else {//非强制更新
                    cancel.setVisibility(View.VISIBLE);
                    cancel.setOnClickListener(v -> {
                        dialog.dismiss();
                        dialog.onDestroy();
                    });
                }
                update.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                    // The download starts only after the storage permissions are granted; on
                    // denial nothing happens and a forced update leaves no dialog open.
                    requestStoragePermission(force);
                });
            }
        });
        dialog.setOutCancel(false);
        dialog.setDimAmount(0.5f);
        dialog.setWidth(300);
        dialog.show(getSupportFragmentManager());
    }

    private void requestStoragePermission(boolean force) {
        PermissionHelper.getInstance().requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                getResources().getString(R.string.permission_storage_reason_string),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {
                        startApkDownload(force);
                    }
                });
    }

    /**
     * 启动下载服务，强制更新时显示下载进度弹窗
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void startApkDownload(boolean force) {
        Intent intent = new Intent(this, ApkDownloadService.class);
        intent.putExtra("version_url", versionUrl);
        intent.putExtra("version_name", versionName);
        // From API 26 the platform requires startForegroundService for a service started this way,
        // and the service must then enter the foreground itself.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        if (force) {
            // The dialog is created once and reused, so a second forced download shows the same
            // instance and the same progress state.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(MainActivity.this);
            }
            progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.progress_decorative_spinner));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            // Neither back nor outside touches close the dialog, so a forced update blocks the
            // screen while it downloads.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.new_version_in_download));
            progressDialog.show();
        }
    }

    /**
     * 显示下载进度更新
     *
     * @param loadingProgressMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLoadingProgress(LoadingProgressMessage loadingProgressMessage) {
        if (progressDialog != null) {
            // Progress messages arriving before any forced download find no dialog and are
            // ignored.
            progressDialog.setProgress(loadingProgressMessage.getProgress());
        }
    }


    /*****************************************应用内权限判断及下载逻辑end***********************************************************/


    /******************************************页面展示************************************************/

    private boolean isArFragmentVisible() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean visible = false;

        // The first non-null visible fragment decides the result, so the AR tab counts only when
        // it is that first visible fragment; with no visible fragment the result is false.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                visible = fragment instanceof ARFragment;
                break;
            }
        }
        return visible;
    }

    public void showBottomBar() {
        // Skipped while the bar is already marked visible, so repeated calls do not reset the
        // layout params each time.
        if (isBottomVisible) return;
        binding.rg.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                containerParentHeight);
        binding.container.setLayoutParams(params);
        isBottomVisible = true;
    }


    /**
     * 关于应用学习时长的上报
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDuration(StateEvent event) {
        int state = event.getValue();
        // Value 2 sends the stored learn durations, 1 pauses and 3 resumes both the count timer
        // and the page tracker; any other value is ignored.
        if (2 == state) {
            uploadLearnDurations();
        } else if (1 == state) {
            if (countTimer != null) {
                countTimer.pause();
            }
            if (statTracker != null) {
                statTracker.pause();
            }
        } else if (3 == state) {
            if (countTimer != null) {
                countTimer.resume();
            }

            if (statTracker != null) {
                statTracker.resume();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only tabs that were created are saved, under the same keys initData reads back.
        if (homeFragment != null) {
            getSupportFragmentManager().putFragment(outState, "home_fragment_key", homeFragment);
        }
        if (arFragment != null) {
            getSupportFragmentManager().putFragment(outState, "ar_fragment_key", arFragment);
        }
        if (learnFragment != null) {
            getSupportFragmentManager().putFragment(outState, "learn_fragment_key", learnFragment);
        }
        if (mineFragment != null) {
            getSupportFragmentManager().putFragment(outState, "mine_fragment_key", mineFragment);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * 1、主页
     */
    private void showHomeTab() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        addFragment(homeFragment);
        switchFragment(homeFragment);
        // Home, AR and learn use light status bar text, while the mine tab switches to dark text,
        // so each tab sets it again when shown.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        String pageName = getString(R.string.tab_home);
        trackPage(pageName);
    }


    /**
     * 2、AR
     */
    private void showArTab() {
        if (arFragment == null) {
            arFragment = new ARFragment();
        }
        addFragment(arFragment);
        switchFragment(arFragment);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        String pageName = getString(R.string.tab_ar);
        trackPage(pageName);
    }

    /**
     * 3、学习
     */
    private void showLearnTab() {
        if (learnFragment == null) {
            learnFragment = new LearnFragment();
        }
        addFragment(learnFragment);
        switchFragment(learnFragment);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        String pageName = getString(R.string.tab_learn);
        trackPage(pageName);
    }

    /**
     * 4、我的
     */
    private void showMineTab() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        addFragment(mineFragment);
        switchFragment(mineFragment);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        String pageName = getString(R.string.tab_mine);
        trackPage(pageName);
    }

    /**
     * 页面埋点
     */
    private void trackPage(String pageName) {
        if (statTracker != null) {
            // Showing the same page again keeps the running tracker; otherwise the previous one is
            // stopped and saved before a new one starts, so every page visit is stored once.
            if (statTracker.getPageName().equals(pageName)) return;
            statTracker.stop();
            statTracker.save();
            statTracker = null;
        }
        statTracker = new StatTracker(userId, tenantId, MainActivity.class.getSimpleName(), pageName);
        statTracker.start();
    }

    /**
     * 启动倒计时
     */
    private void startTimer() {
        // Stats are sent once at startup and again from the timer callback of a 600000 ms timer,
        // that is 10 × 60 × 1000.
        uploadStats();
        countTimer = new CountTimer(10 * 60 * 1000);
        countTimer.start();
        countTimer.setOnCountTimerChangeListener(timer -> uploadStats());
    }

    /**
     * 将埋点记录进行上报
     */
    private void uploadStats() {
        List<StatEntity> data = AppDataBase.getInstance().getStatDao().findByUserId(userId);
        // Nothing is sent when the user has no stored rows; the presenter's showStats callback
        // later deletes the rows it reports.
        if (data != null && data.size() > 0) {
            getPresenter().reportUserAnalysis(data);
        }
    }

    private void uploadLearnDurations() {
        // 提交学习时长记录
        List<LearnDurationBean> learnDurationBeans = AppDataBase.getInstance().getLearnDurationDao().findByUserId(userId);
        if (learnDurationBeans != null && learnDurationBeans.size() != 0) {
            // Each row is sent on its own with its id, so showStatId can remove exactly the rows
            // that were reported.
            for (int i = 0; i < learnDurationBeans.size(); i++) {
                LearnDurationBean durationBean = learnDurationBeans.get(i);
                Logger.t("CountTimer").d((Object) ("学习日期：" + durationBean.date + "," + "学习时长：" + durationBean.totalTime));
                // The stored total is divided by 1000 with integer division, so 90500 becomes 90
                // and the remainder is dropped.
                getPresenter().reportLearnRecord(durationBean.id, durationBean.totalTime / 1000L, tenantId, durationBean.date);
            }
        }
    }

    @Override
    protected AppStatPresenter initScreenObserver() {
        return new AppStatPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PermissionHelper.getInstance().release();
        // Cancelling the timer stops the periodic stats upload, and unregistering stops EventBus
        // from delivering to this destroyed activity.
        if (countTimer != null) {
            countTimer.cancel();
        }
        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 切换页面
     */
    private void switchFragment(Fragment targetFragment) {
        // Each hide runs in its own transaction; commitAllowingStateLoss lets the switch run even
        // after the state has been saved.
        for (Fragment fragment : fragments) {
            if (fragment == targetFragment) {
                continue;
            }
             getSupportFragmentManager().beginTransaction()
             .hide(fragment)
             .commitAllowingStateLoss();
        }
       getSupportFragmentManager().beginTransaction()
       .show(targetFragment)
       .commitAllowingStateLoss();

    }
    private void addFragment(Fragment fragment) {
        // A fragment already in the manager, such as one restored after recreation, is neither
        // added twice to the container nor listed twice.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commitAllowingStateLoss();
            fragments.add(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * 退出提示，2秒内连续点击退出应用，否则提示再按一次退出
     */
    private void handleBackPress() {
        long currentTime = System.currentTimeMillis();
        // For example, a press at 10000 ms and another at 11500 ms differ by 1500 and exit, while
        // a second press at 12500 ms differs by 2500, shows the toast again and restarts the
        // window.
        if (currentTime - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        }
    }
}
