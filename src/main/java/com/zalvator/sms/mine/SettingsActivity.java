/*
 * Runs the settings screen: it shows cache and download sizes, a masked bound phone number and the
 * current version, and handles clearing cache, deleting downloads, changing the password, binding
 * or viewing the phone, updating the app and logging out. initIntent copies phone, userId and
 * tenantId from the cached LoginBean, then initView registers with EventBus and calls
 * refreshViews, which fills the rows and starts an automatic version check. The presenter answers
 * through showAppUpdate, which stores the version fields later read by the version row's click
 * handler and by showUpdateDialog. Confirming an update asks for storage permissions, starts
 * ApkDownloadService and may open a progress dialog driven by LoadingProgressMessage events.
 */
package com.zalvator.sms.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.zalvator.baselibrary.manager.ActivityStack;
import com.zalvator.baselibrary.manager.CacheManager;
import com.zalvator.baselibrary.dialog.ADialogs;
import com.zalvator.baselibrary.dialog.ADialogsConvertListener;
import com.zalvator.baselibrary.dialog.Dialogs;
import com.zalvator.baselibrary.dialog.DialogViewHolder;
import com.zalvator.baselibrary.mvp.BaseMvpActivity;
import com.zalvator.network.core.BaseNetworkApi;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.adapter.UpdateInfoAdapter;
import com.zalvator.sms.api.ServerUrlProvider;
import com.zalvator.sms.bean.AppUpdateInfoBean;
import com.zalvator.sms.bean.BindPhoneMessage;
import com.zalvator.sms.bean.LoadingProgressMessage;
import com.zalvator.sms.databinding.ActivitySettingsBinding;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.login.BindPhoneActivity;
import com.zalvator.sms.login.LoginActivity;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.mine.contract.AppUpdateView;
import com.zalvator.sms.mine.presenter.AppUpdatePresenter;
import com.zalvator.sms.service.ApkDownloadService;
import com.zalvator.sms.util.FileUtils;
import com.zalvator.sms.util.PathUtils;
import com.zalvator.sms.util.PermissionHelper;
import com.zalvator.sms.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds ActivitySettingsBinding and drives an AppUpdatePresenter; implementing AppUpdateView lets
 * the presenter report update results, errors and the logout outcome back to this screen.
 */
public class SettingsActivity extends BaseMvpActivity<ActivitySettingsBinding, AppUpdatePresenter> implements AppUpdateView {

    /**
     * versionName, updateRemark, versionUrl and updatePolicy stay null or 0 until showAppUpdate
     * copies them from a server response; the version row treats an empty name or URL as "not
     * checked yet".
     */
    private String versionName;
    private String updateRemark;
    private String versionUrl;
    /**
     * Compared verbatim with the server's versionDisplay, so both strings must use exactly the
     * same format for "already latest" to be detected.
     */
    private String currentVersion;
    /**
     * Policy 1 shows a dismissible update dialog, policy 2 a forced one without a close icon; any
     * other value offers no dialog.
     */
    private int updatePolicy = 0;
    /**
     * True only while a check started by tapping the version row is pending; it makes
     * showAppUpdate toast "already latest" or open the update dialog instead of just toggling the
     * tip.
     */
    private boolean manualCheck;

    /**
     * Created lazily on the first forced download and reused afterwards; while it is null,
     * progress events are ignored.
     */
    private ProgressDialog progressDialog;
    //手机号
    private String phone;

    /**
     * userId and tenantId come from the login cache and are sent with every version check; they
     * stay null when no login record exists.
     */
    private String userId;
    private String tenantId;

    @Override
    protected ActivitySettingsBinding createBinding() {
        return  ActivitySettingsBinding.inflate(getLayoutInflater());
    }

    //清除缓存弹出框
    private void showClearCacheDialog() {
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(R.layout.dialog);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(final DialogViewHolder holder, final ADialogs dialog) {
                TextView tv_content = holder.getView(R.id.content);
                tv_content.setText(getString(R.string.sure_to_clean_cache));
                TextView tv_ok = holder.getView(R.id.ok);
                TextView tv_cancel = holder.getView(R.id.cancel);
                tv_ok.setOnClickListener(v -> {
                    FileUtils.clearCache(SettingsActivity.this);
                    refreshCacheSize();
                    ToastUtils.show("已清除完");
                    dialog.dismiss();
                    dialog.onDestroy();
                });
                tv_cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                });
            }
        });
        // Touching outside does not close it, the background is dimmed by half, and the width is
        // set to 300.
        dialogs.setOutCancel(false);
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(300);
        dialogs.show(getSupportFragmentManager());
    }

    //删除已下载资料弹出框
    private void showDeleteDataDialog() {
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(R.layout.dialog);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(final DialogViewHolder holder, final ADialogs dialog) {
                TextView tv_content = holder.getView(R.id.content);
                tv_content.setText(getString(R.string.sure_to_delete_data));
                TextView tv_ok = holder.getView(R.id.ok);
                TextView tv_cancel = holder.getView(R.id.cancel);
                tv_ok.setOnClickListener(v -> {
                    com.zalvator.sms.util.FileUtils.deleteDownloadFiles();
                    refreshDownloadSize();
                    AppDataBase.getInstance().getFileDownloadInfoDao().deleteAll();
                    AppDataBase.getInstance().getTextBookDownloadDao().deleteAll();
                    ToastUtils.show("已删除完");
                    dialog.dismiss();
                    dialog.onDestroy();
                });
                tv_cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                });
            }
        });
        dialogs.setOutCancel(false);
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(300);
        dialogs.show(getSupportFragmentManager());
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Fixed version label, shown in the version row and sent to the server as the current
        // version.
        currentVersion = "3.2.0_220108";
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            String mobile = loginBean.getData().getMobile();
            // A stored mobile of the literal text "null" is treated the same as an empty one,
            // leaving phone empty so the row offers binding.
            if ("null".equals(mobile) || TextUtils.isEmpty(mobile)) {
                phone = "";
            } else {
                phone = mobile;
            }
            userId = loginBean.getData().getUserId();
            tenantId = loginBean.getData().getTenantId();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar.TitleBarBuilder builder = new TitleBar.TitleBarBuilder(this);
        builder.setTitle("设置");
        builder.build();
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.titleBar))
                .statusBarColor(R.color.color_bg_20)
                .navigationBarColor(R.color.color_bg)
                .statusBarDarkFont(true)
                .init();

        EventBus.getDefault().register(this);
        refreshViews();
    }

    /**
     * Fills every row from current state and ends with an automatic version check. The phone is
     * masked by keeping the first three and the last four of eleven characters, e.g. "13812345678"
     * becomes "138" + "****" + "5678" = "138****5678", so the number is expected to be eleven
     * characters long.
     */
    private void refreshViews() {
        refreshDownloadSize();
        refreshCacheSize();
        binding.versionUpdate.setText(currentVersion);
        binding.versionUpdate.showUpdateTip(false);
        // Reset so the automatic check below only updates the tip and raises no toast or dialog.
        manualCheck = false;
        String  realPhone;
        if (TextUtils.isEmpty(phone)) {
            binding.changePhone.setRightText(getString(R.string.bound));
            realPhone = "";
        } else {
            //隐藏手机号中间四位
            realPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            binding.changePhone.setRightText(getString(R.string.not_bound));
        }
        binding.changePhone.setText(realPhone);
        checkVersion();
    }

    //刷新下载数据缓存大小
    private void refreshDownloadSize() {
        // A failed size lookup is printed and the row keeps whatever text it had before.
        try {
            String downloadSize = FileUtils.getDownloadSize(SettingsActivity.this);
            binding.deleteDownload.setText(downloadSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshCacheSize() {
        try {
            String cacheSize = FileUtils.getCacheSize(SettingsActivity.this);
            binding.clearCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // With a stored result (both name and URL set) the tap is decided locally: an equal
        // version gives a toast, policy 1 opens a dismissible dialog, policy 2 a forced one, and
        // any other policy does nothing. Without a result it starts a manual check, whose answer
        // is handled in showAppUpdate.
        binding.versionUpdate.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(versionUrl)) {
                if (versionName.equals(currentVersion)) {
                    ToastUtils.show("当前版本已是最新");
                    return;
                }
                if (updatePolicy == 1 && !TextUtils.isEmpty(versionUrl)) {
                    showUpdateDialog(false);
                } else if (updatePolicy == 2 && !TextUtils.isEmpty(versionUrl)) {
                    showUpdateDialog(true);
                }
            } else {
                manualCheck = true;
                checkVersion();
            }
        });
        //清除缓存
        binding.clearCache.setOnClickListener(v -> showClearCacheDialog());

        //删除下载数据
        binding.deleteDownload.setOnClickListener(v -> showDeleteDataDialog());

        //修改密码
        binding.changePsw.setOnClickListener(v ->
                startActivity(new Intent(SettingsActivity.this, ModifyPasswordActivity.class)));

        //绑定/未绑定手机
        binding.changePhone.setRightClickListener(v -> {
            // An empty phone opens BindPhoneActivity with from_login set to false; otherwise
            // CheckPhoneActivity receives the full, unmasked number.
            if (TextUtils.isEmpty(phone)) {
                //跳转未绑定界面
                Intent intent = new Intent(SettingsActivity.this, BindPhoneActivity.class);
                intent.putExtra("from_login", false);
                startActivity(intent);
            } else {
                //跳转已绑定界面
                Intent intent = new Intent(SettingsActivity.this, CheckPhoneActivity.class);
                intent.putExtra("phone_num", phone);
                startActivity(intent);
            }
        });

        //退出登录
        binding.loginOut.setOnClickListener(v -> showLogoutDialog());
    }

    /**
     * 退出登录弹窗
     */
    private void showLogoutDialog() {
        Dialogs dialogs = Dialogs.newInstance();
        dialogs.setLayoutId(R.layout.dialog);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(final DialogViewHolder holder, final ADialogs dialog) {
                TextView tv_content = holder.getView(R.id.content);
                tv_content.setText("确定要退出系统?");
                TextView tv_ok = holder.getView(R.id.ok);
                TextView tv_cancel = holder.getView(R.id.cancel);
                // Confirming only asks the presenter to log out and closes the dialog; clearing
                // the session happens later in hideUpdateDialog.
                tv_ok.setOnClickListener(v -> {
                    getPresenter().unsubscribe();
                    dialog.dismiss();
                    dialog.onDestroy();
                });
                tv_cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                });


            }
        });
        dialogs.setOutCancel(false);
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(300);
        dialogs.show(getSupportFragmentManager());
    }

    /**
     * Sends the fixed app identifier, the current version and the user and tenant ids; the reply
     * arrives in showAppUpdate or in one of the error callbacks.
     */
    private void checkVersion() {
        getPresenter().checkAppUpdate("sms-android-v-gta",
                currentVersion, userId, tenantId);
    }

    /**
     * Builds the update dialog from the stored version fields. The remark is split on newlines
     * into one list row per line, e.g. "Fix A\nFix B" gives two rows; an empty remark leaves the
     * list without an adapter.
     */
    private void showUpdateDialog(boolean forceUpdate) {
        com.zalvator.baselibrary.dialog.Dialogs dialogs = com.zalvator.baselibrary.dialog.Dialogs.newInstance();
        dialogs.setLayoutId(R.layout.dialog_update_version);
        dialogs.setConvertListener(new ADialogsConvertListener() {
            @Override
            protected void convertView(final DialogViewHolder holder, final ADialogs dialog) {
                TextView tvUpdateVersion = holder.getView(R.id.tv_update_version);
                RecyclerView rvUpdateContent = holder.getView(R.id.rv_update_content);
                TextView tvConfirmUpdate = holder.getView(R.id.tv_update_confirm);
                ImageView ivCloseDialog = holder.getView(R.id.iv_close_dialog);
                if (TextUtils.isEmpty(versionName)) {
                    tvUpdateVersion.setVisibility(View.GONE);
                } else {
                    tvUpdateVersion.setVisibility(View.VISIBLE);
                    tvUpdateVersion.setText(versionName);
                }
                List<String> updateInfoList = new ArrayList<>();
                if (!TextUtils.isEmpty(updateRemark)) {
                    Collections.addAll(updateInfoList, updateRemark.split("\n"));
                    rvUpdateContent.setLayoutManager(new LinearLayoutManager(SettingsActivity.this));
                    UpdateInfoAdapter updateInfoAdapter = new UpdateInfoAdapter(updateInfoList);
                    rvUpdateContent.setAdapter(updateInfoAdapter);
                }
                // When forced, the close icon is hidden, and together with setOutCancel(false) the
                // confirm button is the only way to leave the dialog on screen.
                if (forceUpdate) {
                    ivCloseDialog.setVisibility(View.GONE);
                } else {
                    ivCloseDialog.setVisibility(View.VISIBLE);
                    ivCloseDialog.setOnClickListener(v -> {
                        dialog.dismiss();
                        dialog.onDestroy();
                    });
                }
                // The dialog closes before permissions are requested, and forceUpdate is passed on
                // as showProgress, so only a forced update shows the blocking progress dialog.
                tvConfirmUpdate.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialog.onDestroy();
                    requestDownloadPermission(forceUpdate);
                });

            }
        });
        dialogs.setOutCancel(false);
        dialogs.setDimAmount(0.5f);
        dialogs.setWidth(300);
        dialogs.show(getSupportFragmentManager());
    }

    private void requestDownloadPermission(final boolean showProgress) {
        // Read and write storage are both requested; on denial nothing happens and no download
        // starts.
        PermissionHelper.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                getResources().getString(R.string.str_storage_permission_request), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onGranted() {
                        startDownload(showProgress);
                    }
                });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void startDownload(boolean showProgress) {
        // The service receives the URL and display name of the version to fetch. From API 26 on, a
        // service started from here must be started as a foreground service, hence the version
        // branch.
        Intent intent = new Intent(this, ApkDownloadService.class);
        intent.putExtra("version_url", versionUrl);
        intent.putExtra("version_name", versionName);
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // The progress dialog cannot be cancelled by touch or back press; its bar advances only
        // through updateProgress.
        if (showProgress) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setProgressDrawable(
                    getResources().getDrawable(R.drawable.round_progress_drawable));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.str_download_apk));
            progressDialog.show();
        }
    }


    @Override
    public void showAppUpdate(AppUpdateInfoBean appUpdateInfoBean) {
        if (appUpdateInfoBean != null) {
            versionName = appUpdateInfoBean.getVersionDisplay();
            versionUrl = appUpdateInfoBean.getFilePath();
            updateRemark = appUpdateInfoBean.getRemark();
            updatePolicy = appUpdateInfoBean.getUpdatePolicy();

            if (TextUtils.isEmpty(versionUrl) || TextUtils.isEmpty(versionName)) {
                return;
            }
            if (versionName.equals(currentVersion)) {
                if (manualCheck) {
                    ToastUtils.show("当前版本已是最新");
                }
                binding.versionUpdate.showUpdateTip(false);
            } else {
                binding.versionUpdate.showUpdateTip(true);
                if (updatePolicy == 1 && !TextUtils.isEmpty(versionUrl)) {
                    if (manualCheck) {
                        showUpdateDialog(false);
                    }
                    binding.versionUpdate.showUpdateTip(true);
                } else if (updatePolicy == 2 && !TextUtils.isEmpty(versionUrl)) {
                    if (manualCheck) {
                        showUpdateDialog(true);
                    }
                    binding.versionUpdate.showUpdateTip(true);
                } else {
                    // A newer version with a policy other than 1 or 2 hides the tip and deletes
                    // whatever sits at the APK download path.
                    binding.versionUpdate.showUpdateTip(false);
                    FileUtils.deleteFile(PathUtils.getApkPath(), true);
                }

            }
            // Cleared so a later automatic refresh cannot reuse an old manual request.
            manualCheck = false;
        }
    }

    @Override
    public void showAppUpdateError(ApiException exception) {
        // Update-check errors are shown to the user only as a toast of the exception message.
        ToastUtils.show(exception.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProgress(LoadingProgressMessage message) {
        if (progressDialog != null) {
            progressDialog.setProgress(message.getProgress());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindPhone(BindPhoneMessage bindPhoneMessage) {
        phone = bindPhoneMessage.getPhone();
        LoginBean loginBean = CacheManager.getInstance().get(LoginBean.class);
        if (loginBean != null && loginBean.getData() != null) {
            loginBean.getData().setMobile(phone);
            CacheManager.getInstance().save(loginBean);
        }
        String realPhone;
        if (TextUtils.isEmpty(phone)) {
            binding.changePhone.setRightText(getString(R.string.bound));
            realPhone = "";
        } else {
            realPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            binding.changePhone.setRightText(getString(R.string.not_bound));
        }
        binding.changePhone.setText(realPhone);
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling and then finishes this activity explicitly.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no further progress or phone events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public AppUpdatePresenter initScreenObserver() {
        // Supplies the presenter that the base MVP activity uses for getPresenter().
        return new AppUpdatePresenter();
    }

    @Override
    public void showCheckError(ApiException exception) {
        // Shows the exception message as a toast and changes nothing else on screen.
        ToastUtils.show(exception.message);
    }

    @Override
    public void hideUpdateDialog() {
        ToastUtils.show("退出成功!");
        CacheManager.getInstance().clear();
        ActivityStack.getInstance().finishActivity(SettingsActivity.class);
        ActivityStack.getInstance().backToActivity(LoginActivity.class);
        AppConfig.setLoggedIn(false);
        //恢复通讯地址
        AppConfig.setApiServer(AppConfig.firstServer("https://sms.vendor.example"));
        AppConfig.setImageServer(AppConfig.firstServer("https://imageobs.vendor.example"));
        AppConfig.setOwaServer(AppConfig.firstServer("https://osol.vendor.example"));
        BaseNetworkApi.setUrlProvider(new ServerUrlProvider(AppConfig.getAppContext()));
        JPushInterface.deleteAlias(getApplicationContext(), 1);
        JPushInterface.cleanTags(getApplicationContext(), 1);
        finish();
    }
}
