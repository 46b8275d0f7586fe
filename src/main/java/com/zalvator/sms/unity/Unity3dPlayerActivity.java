/*
 * Hosts the Unity player and acts as the bridge between the native app and a Unity scene whose
 * receiver object is "MobileMutualControl". It starts in one of two modes. In scan mode a
 * recognised code is resolved through a network lookup into a video, a web page or a downloadable
 * model. In with-download mode the caller supplies a file name and path to preview directly. Unity
 * calls the public methods here by name, and the activity answers through
 * UnityPlayer.UnitySendMessage. Extras parsed in onCreate or onNewIntent fill the fields that
 * every later message reads, and the preview only starts once Unity reports LoadingEnd.
 */
package com.zalvator.sms.unity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zalvator.baselibrary.screen.ScreenObserver;
import com.zalvator.network.AppNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.R;
import com.zalvator.sms.api.ApiCall;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.UnityScanResBean;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;
import com.zalvator.sms.download.DownloadManager;
import com.zalvator.sms.scan.NormalScanActivity;
import com.zalvator.sms.util.DeviceUtils;
import com.zalvator.sms.util.FileUtils;
import com.zalvator.sms.util.HomeKeyWatcher;
import com.zalvator.sms.util.LifecycleTransformer;
import com.zalvator.sms.util.PathUtils;
import com.zalvator.sms.util.UrlUtils;
import com.zalvator.sms.util.VibrateUtils;
import com.zalvator.sms.util.ZipUtils;
import com.zalvator.sms.video.SimplePlayerActivity;
import com.zalvator.sms.webview.WebViewActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unity invokes the public methods with capitalised names by reflection from the scene, so
 * renaming or changing their parameters breaks the Unity side without any compile error.
 */
public class Unity3dPlayerActivity extends UnityPlayerActivity {
    /**
     * Log tag passed to Logger.t and Log.e throughout the class.
     */
    private final String TAG = "Unity3dPlayerActivity";

    /**
     * Values carried in the "ar_open_mode" extra. When the extra is missing, or for any value
     * other than 2, the activity behaves as scan mode wherever it compares against MODE_WITH_DOWN.
     */
    private static final int MODE_SCAN = 1, MODE_WITH_DOWN = 2;
    /**
     * Sent to Unity as the "ResourceLoadMode" value whenever a model is loaded from a downloaded
     * or local bundle path.
     */
    private static final String FILE_MODE = "AB";

    /**
     * Full-screen loading image laid over the Unity view in onCreate. LoadingEnd removes it and
     * sets it to null, so a non-null value means the overlay is still showing.
     */
    private ImageView bgView;
    private ScreenObserver screenListener;
    private HomeKeyWatcher homeKeyWatcher;
    private String file_name, mFilePath, mResourceId, mUserId, mTenantId, mBookId, mToken;
    /**
     * Chooses which branch StartModelPreview, saveResName, insertResDownloadInfo and the error
     * dialog's confirm action take.
     */
    private int mOpenMode;
    /**
     * Set to this activity in onCreate. changeFlashLight reads it, so that method depends on
     * onCreate having run first.
     */
    private Context context;
    /**
     * Last successful scan lookup result. insertResDownloadInfo reads its file name, title and
     * path, so it must be set by getScanResInfo before a download entry is built.
     */
    private UnityScanResBean mUnityScanResBean;

    /**
     * Scan模式拉起Unity3d
     */
    public static void openScan(Activity activity, String tenantId, String token,
                                String userId, String bookId, String filePath) {
        // File name is sent as an empty string and no resource id is passed. onCreate therefore
        // leaves mResourceId empty until a scan lookup fills it.
        Intent intent = new Intent(activity, Unity3dPlayerActivity.class);
        intent.putExtra("ar_file_name", "");
        intent.putExtra("tenant_id", tenantId);
        intent.putExtra("user_token", token);
        intent.putExtra("user_id", userId);
        intent.putExtra("textbook_id", bookId);
        intent.putExtra("ar_file_path", filePath);
        intent.putExtra("ar_open_mode", MODE_SCAN);
        activity.startActivity(intent);
    }

    /**
     * 本地带下载功能模式拉起Unity3d
     */
    public static void openWithDown(Activity activity, String fileName, String filePath,
                                    String resId, String tenantId, String bookId, String token) {
        // No user id is passed in this mode, so mUserId becomes "" in onCreate and
        // PathUtils.getSavePath receives an empty user id.
        Intent intent = new Intent(activity, Unity3dPlayerActivity.class);
        intent.putExtra("ar_file_name", fileName);
        intent.putExtra("ar_file_path", filePath);
        intent.putExtra("ar_resource_id", resId);
        intent.putExtra("tenant_id", tenantId);
        intent.putExtra("textbook_id", bookId);
        intent.putExtra("user_token", token);
        intent.putExtra("ar_open_mode", MODE_WITH_DOWN);
        activity.startActivity(intent);
    }


    /**
     * Mobile调用Unity3D
     * 调用路径：MobileMutualControl —>StartModelPreview
     * 参数：filePath
     * 备注：启动模型预览
     */
    public void StartModelPreview() {
        // The token goes first so Unity has it before any load request that follows. In scan mode
        // the path is sent as a database URL; otherwise the id string and "name|path" pair drive
        // the load, e.g. "model|/data/x.ab".
        UnityPlayer.UnitySendMessage("MobileMutualControl", "SetUserToken", mToken);
        if (mOpenMode != MODE_WITH_DOWN) {
            UnityPlayer.UnitySendMessage("MobileMutualControl", "LoadDatabaseUrl", mFilePath);
            UnityPlayer.UnitySendMessage("MobileMutualControl", "StartModelPreview", "");
        } else {
            UnityPlayer.UnitySendMessage("MobileMutualControl", "ResourceLoadMode", FILE_MODE);//AB
            UnityPlayer.UnitySendMessage("MobileMutualControl", "ModelResourceId", appendId());
            UnityPlayer.UnitySendMessage("MobileMutualControl", "StartModelPreview", file_name + "|" + mFilePath);
        }
    }

    /**
     * 开始扫码进入AR Unity
     */
    public void startModelPreviewAfterScan() {
        // Unlike StartModelPreview, this sends no StartModelPreview message and passes the full
        // path of the unzipped bundle, which checkResAfterScanSuccess or unResZip has just stored
        // in mFilePath.
        UnityPlayer.UnitySendMessage("MobileMutualControl", "ModelResourceId", appendId());
        UnityPlayer.UnitySendMessage("MobileMutualControl", "ResourceLoadMode", FILE_MODE);//AB
        UnityPlayer.UnitySendMessage("MobileMutualControl", "ResourceFullPath", mFilePath);
    }

    /**
     * 从模型预览返回到扫一扫
     * 调用路径：MobileMutualControl —>FromModelToScan
     */
    public void FromModelToScan(String params) {

    }


    /**
     * 启动AR场景二次扫码识别
     * 调用路径：MobileMutualControl —>SecondScanCode
     * 参数：空
     * 备注：启动AR场景二次扫码识别
     */
    public void SecondScanCode() {
        // The scan screen receives the same tenant, token, user, book and path values this
        // activity holds. Unity is then told to leave its preview.
        Logger.t(TAG).i("点击了普通扫一扫 SecondScanCode");
        NormalScanActivity.start(this, mTenantId, mToken, mUserId, mBookId, mFilePath);
        MobilePreviewBackApp();
    }

    /**
     * Mobile
     * 调用路径：MobileMutualControl —>SetCameraFlashTorchMode
     * 参数：ON/OFF
     * 备注：控制相机灯开关
     */
    public void SetCameraFlashTorchMode(String params) {
        // Only the exact strings "ON" and "OFF" have an effect; any other value is ignored. A null
        // params throws NullPointerException.
        if (params.equals("ON")) changeFlashLight(true);
        if (params.equals("OFF")) changeFlashLight(false);
    }

    /**
     * Mobile
     * 调用路径：MobileMutualControl —>UnityBackToMobile
     * 参数：空
     * 备注：返回移动端
     */
    public void UnityBackToMobile() {
        // onStop is invoked directly here rather than by the framework, which moves the task to
        // the back before Unity is told to turn its AR camera off.
        onStop();
        CallbackChangeUnityActivity("OFF");
    }

    /**
     * 通知Unity切换AR相机
     *
     * @param value ON/OFF
     */
    public void CallbackChangeUnityActivity(String value) {
        UnityPlayer.UnitySendMessage("MobileMutualControl", "ChangeARCamera", value);
    }

    /**
     * 与通用扫一扫一致，播放扫描成功震动
     * 调用路径：MobileMutualControl —>ARScanSuccessVibrate
     * 参数：空
     */
    public void ARScanSuccessVibrate() {
        // Vibrates for 500 milliseconds.
        VibrateUtils.vibrate(this, 500);
    }


    /**
     * Unity加载完毕回调
     * 调用参数：空
     * 备注：下发基础地址并启动模型预览，移除加载背景图
     */
    public void LoadingEnd() {
        // The three base addresses are joined with "|" into one message, and Unity is expected to
        // split them in that order: image server first, then the two fixed platform addresses.
        UnityPlayer.UnitySendMessage("MobileMutualControl", "SetPlatBaseUrl", AppConfig.getImageServer() + "|https://platform.example/apires/|https://platform.example/apisms/");
        UnityPlayer.UnitySendMessage("MobileMutualControl", "UpdateDiscussOpen", "OFF");
        // Starts the preview only now, after Unity has reported that it finished loading, so the
        // earlier messages for base URL and discussion state arrive first.
        StartModelPreview();
        try {
            // Returning here when the overlay has already been removed also skips the notch
            // message below, since that message comes after this block.
            if (bgView == null) {
                return;
            }
            // View changes must run on the UI thread, while this callback comes from Unity.
            // Setting bgView to null inside the runnable stops a later call from removing the view
            // twice.
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mUnityPlayer.removeView(bgView);
                    bgView = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        UnityPlayer.UnitySendMessage("MobileMutualControl", "NotchSetting", DeviceUtils.getNotchType());
    }


    /**
     * 返回移动应用
     * 调用参数：空
     * 备注：Home按键返回一级页面
     */
    public void MobilePreviewBackApp() {
        // Shared exit signal: the back key, the home key, screen off and leaving for another
        // screen all send this so Unity can return to its first page.
        UnityPlayer.UnitySendMessage("MobileMutualControl", "MobilePreviewBackApp", "");
    }


    /**
     * Unity场景加载完毕回调
     * 备注：存在底部虚拟按键时通知Unity：Visible|FALSE
     */
    public void UnitySceneLoaded() {
        // Sends nothing when there is no navigation bar, so Unity keeps its default.
        if (ImmersionBar.hasNavigationBar(this)) {
            UnityPlayer.UnitySendMessage("MobileMutualControl", "ResourceNavigationBar", "Visible|FALSE");
        }
    }


    /**
     * 扫描识别成功后使用
     * 调用路径：MobileMutualControl —>ScanSuccess
     * 备注：网络可用时查询扫描到的资源信息
     */
    public void ScanSuccess(String resBasicId, String gameObject, String callbackFunc) {
        // resBasicId is sent to the server as the "fileName" field. gameObject and callbackFunc
        // name the Unity receiver that later gets download progress.
        if (NetworkUtils.isAvailable(this)) {
            saveResName(resBasicId, gameObject, callbackFunc);
        } else {
            showErrorDialog("网络不可用，请检查网络后重试");
        }
    }

    /**
     * Wraps the dialog in runOnUiThread so it can be called from network callbacks, download
     * listeners and the unzip worker thread. In scan mode, confirming also tells Unity that there
     * is no resource and cancels its tip.
     */
    private void showErrorDialog(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalNoticeDialog dialog = new NormalNoticeDialog(Unity3dPlayerActivity.this, msg, new NormalNoticeDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        if (mOpenMode == MODE_SCAN) {
                            UnityPlayer.UnitySendMessage("MobileMutualControl",
                                    "ScanResourceDownProgress", "noresource");
                            UnityPlayer.UnitySendMessage("MobileMutualControl",
                                    "LimitsTipsCancelFromMobile", "");
                        }
                    }
                });
                dialog.show();
            }
        });
    }


    @TargetApi(Build.VERSION_CODES.N)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void changeFlashLight(boolean isShine) {
        // The torch API used here exists only from Android M. On older versions this method does
        // nothing. The flag is applied to every back-facing camera that reports a flash unit, and
        // a camera whose flash or facing value is null is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                String[] ids = cameraManager.getCameraIdList();
                for (String id : ids) {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                    Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    Integer lensDirection = characteristics.get(CameraCharacteristics.LENS_FACING);
                    if (flashAvailable != null && flashAvailable && lensDirection != null && lensDirection == CameraCharacteristics.LENS_FACING_BACK) {
                        cameraManager.setTorchMode(id, isShine);
                    }
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because it creates mUnityPlayer, to which the overlay is
        // added.
        super.onCreate(savedInstanceState);
        //启动隐藏视图屏蔽Unity底层数据初始化造成的视觉不友好
        try {
            // The overlay is sized to the real screen size, including system bars, so it covers
            // the whole Unity surface. Any failure is only printed, and the activity then
            // continues without an overlay.
            Point point = DeviceUtils.getRealScreenSize();
            bgView = new ImageView(UnityPlayer.currentActivity);
            bgView.setImageResource(R.mipmap.unity_loading);
            bgView.setScaleType(ImageView.ScaleType.FIT_XY);
            mUnityPlayer.addView(bgView, point.x, point.y);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each string extra falls back to "" when absent. Later checks can then use
        // TextUtils.isEmpty and string concatenation without seeing null.
        if (getIntent().hasExtra("ar_resource_id")) {
            mResourceId = getIntent().getStringExtra("ar_resource_id");
        } else {
            mResourceId = "";
        }

        if (getIntent().hasExtra("tenant_id")) {
            mTenantId = getIntent().getStringExtra("tenant_id");
        } else {
            mTenantId = "";
        }

        if (getIntent().hasExtra("textbook_id")) {
            mBookId = getIntent().getStringExtra("textbook_id");
        } else {
            mBookId = "";
        }

        if (getIntent().hasExtra("user_token")) {
            mToken = getIntent().getStringExtra("user_token");
        } else {
            mToken = "";
        }

        if (getIntent().hasExtra("user_id")) {
            mUserId = getIntent().getStringExtra("user_id");
        } else {
            mUserId = "";
        }

        context = this;
        // Unlike the other extras, this one has no default, so it stays null when the extra is
        // missing.
        file_name = getIntent().getStringExtra("ar_file_name");

        if (getIntent().hasExtra("ar_file_path")) {
            mFilePath = getIntent().getStringExtra("ar_file_path");
        } else {
            mFilePath = "";
        }

        if (getIntent().hasExtra("ar_open_mode")) {
            // A missing mode extra falls back to 1, which is MODE_SCAN.
            mOpenMode = getIntent().getIntExtra("ar_open_mode", 1);
        } else {
            mOpenMode = 1;
        }

        // Both watchers are created here and stopped in onDestroy, which assumes this code ran.
        setScreenListener();
        clickHome();
    }

    @Override
    protected void onDestroy() {
        // Stops the screen and home watchers that onCreate started.
        screenListener.stop();
        homeKeyWatcher.stopWatch();
        super.onDestroy();
    }

    /**
     * 按键处理，所有按键均被消费
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监控/拦截/屏蔽返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // Back does not finish the activity. It hides the whole task and tells Unity to return
            // to its first page, so the Unity player stays alive for the next launch. Holding the
            // key repeats are ignored.
            moveTaskToBack(true);
            MobilePreviewBackApp();
        }
        /**
         * 通过判断keycode来处理音量调节
         */
        AudioManager audioManager = (AudioManager) this
                .getSystemService(Context.AUDIO_SERVICE);

        // Volume keys are handled by hand because this method returns true for every key. That
        // consumes them, so the default handling, including the system volume change, never runs.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (audioManager != null) {
                // 调高声音
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND
                                | AudioManager.FLAG_SHOW_UI);
            }
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // 降低声音
            if (audioManager != null) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND
                                | AudioManager.FLAG_SHOW_UI);
            }
        }

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The activity is reused when launched again, so every field is re-read from the new
        // intent with the same defaults as onCreate.
        super.onNewIntent(intent);
        file_name = intent.getStringExtra("ar_file_name");

        if (intent.hasExtra("ar_resource_id")) {
            mResourceId = intent.getStringExtra("ar_resource_id");
        } else {
            mResourceId = "";
        }

        if (intent.hasExtra("tenant_id")) {
            mTenantId = intent.getStringExtra("tenant_id");
        } else {
            mTenantId = "";
        }

        if (intent.hasExtra("textbook_id")) {
            mBookId = intent.getStringExtra("textbook_id");
        } else {
            mBookId = "";
        }

        if (intent.hasExtra("user_token")) {
            mToken = intent.getStringExtra("user_token");
        } else {
            mToken = "";
        }

        if (intent.hasExtra("user_id")) {
            mUserId = intent.getStringExtra("user_id");
        } else {
            mUserId = "";
        }

        if (intent.hasExtra("ar_file_path")) {
            mFilePath = intent.getStringExtra("ar_file_path");
        } else {
            mFilePath = "";
        }

        if (intent.hasExtra("ar_open_mode")) {
            mOpenMode = intent.getIntExtra("ar_open_mode", 1);
        } else {
            mOpenMode = 1;
        }

        // Unity has already loaded at this point, so the preview is started straight away instead
        // of waiting for LoadingEnd.
        StartModelPreview();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop, including one caused by UnityBackToMobile, also sends the whole task to the
        // background.
        moveTaskToBack(true);
    }


    private void setScreenListener() {
        screenListener = new ScreenObserver(this);
        // Only screen off is acted upon. The home, screen on and unlock callbacks are left empty,
        // and home presses are handled by clickHome instead.
        screenListener.start(new ScreenObserver.Listener() {
            @Override
            public void onHome() {

            }

            @Override
            public void onScreenOff() {
                MobilePreviewBackApp();
            }

            @Override
            public void onScreenOn() {

            }

            @Override
            public void onUserPresent() {

            }
        });
    }


    private void clickHome() {
        homeKeyWatcher = new HomeKeyWatcher(this);
        // Pressing home sends the same back-to-first-page message as the back key.
        homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.HomePressedListener() {
            @Override
            public void onHomePressed() {
                MobilePreviewBackApp();
            }
        });
        homeKeyWatcher.startWatch();
    }


    /**
     * The lookup only happens in scan mode; in with-download mode a ScanSuccess call does nothing.
     */
    private void saveResName(String fileName, String callbackGameObject, String callbackFunc) {
        Logger.t(TAG).i("ScanResourceEmpty saveResName");
        if (mOpenMode == MODE_SCAN) {
            getScanResInfo(fileName, callbackGameObject, callbackFunc);
        }
    }

    private void checkResAfterScanSuccess(String callbackGameObject, String callbackFunc) {
        // Looks up a previous download by resource id. The bundle counts as local when a row
        // exists with a non-empty unzip path. For rows of type 160, which insertResDownloadInfo
        // writes in scan mode, the file must also exist on disk; rows of other types are trusted
        // without that check.
        FileDownloadInfoEntity fileDownloadInfoEntity = AppDataBase.getInstance().getFileDownloadInfoDao().findByResourceId(mResourceId);
        boolean localFile = true;
        if (fileDownloadInfoEntity == null) {
            localFile = false;
        } else if (TextUtils.isEmpty(fileDownloadInfoEntity.unzipFilePath)) {
            localFile = false;
        } else {
            File file = new File(fileDownloadInfoEntity.unzipFilePath);
            if (160 == fileDownloadInfoEntity.fileType) {
                localFile = file.exists();
            }
        }

        if (localFile) {
            // A local hit skips the download entirely. The stored unzip path becomes mFilePath and
            // is sent to Unity.
            mFilePath = fileDownloadInfoEntity.unzipFilePath;
            startModelPreviewAfterScan();
        } else {
            insertResDownloadInfo(callbackGameObject, callbackFunc);
        }
    }

    private void insertResDownloadInfo(String callbackGameObject, String callbackFunc) {
        FileDownloadInfoEntity entity = new FileDownloadInfoEntity();
        String url = "";
        String fileName = "";
        String titleName = "";
        int fileType = 0;
        // Only scan mode fills the url, name, title and type, all from mUnityScanResBean. In any
        // other mode url stays "", so the row is still inserted but the error dialog is shown
        // instead of a download.
        String savePath = PathUtils.getSavePath(mUserId, mBookId);
        if (mOpenMode == MODE_SCAN) {
            fileName = mUnityScanResBean.getFileName();
            titleName = mUnityScanResBean.getResourceName();
            fileType = 160;
            url = mUnityScanResBean.getResourcePath();
        }

        entity.fileName = fileName;
        entity.titleName = titleName;
        entity.userId = mUserId;
        entity.fileType = fileType;
        entity.savePath = savePath;
        entity.readLength = 0;
        entity.progress = 0;
        if (!TextUtils.isEmpty(url)) {
            entity.url = UrlUtils.getFullUrl(url);
        }
        entity.textbookId = mBookId;
        entity.resourceId = mResourceId;
        // The generated row id is stored back on the entity so that the later update calls in
        // downloadRes and unResZip target this same row.
        entity.id = AppDataBase.getInstance().getFileDownloadInfoDao().insert(entity);

        if (TextUtils.isEmpty(url)) {
            showErrorDialog("下载地址不存在");
        } else {
            downloadRes(entity, callbackGameObject, callbackFunc);
        }
    }

    private void downloadRes(FileDownloadInfoEntity info, String callbackGameObject, String callbackFunc) {
        DownloadManager.getInstance().startDownload(info.url, info.savePath, info.resourceId,
                new DownloadListener1() {
                    @Override
                    public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {

                    }

                    @Override
                    public void connected(@NonNull DownloadTask task, int blockCount,
                                          long currentOffset, long totalLength) {

                    }

                    @Override
                    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                        Logger.t(TAG).i("下载中 == progress::" + currentOffset + "," + "total::" + totalLength);
                        // Converts bytes to a whole percentage, e.g. 512 of 2048 gives 25. A total
                        // of zero or less reports 0. A value of 100 is sent as "99", so Unity only
                        // sees "100" after unzipping succeeds.
                        int progress = totalLength > 0 ? (int) (currentOffset * 100 / totalLength) : 0;
                        if (progress == 100) {
                            CallbackDownProgressUnity(callbackGameObject, callbackFunc, "99");
                        } else {
                            CallbackDownProgressUnity(callbackGameObject, callbackFunc, "" + progress);
                        }
                        // The row is updated on every progress event, so a stored row reflects the
                        // last reported offset.
                        info.readLength = currentOffset;
                        info.totalLength = totalLength;
                        info.progress = progress;
                        AppDataBase.getInstance().getFileDownloadInfoDao().update(info);
                    }

                    @Override
                    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                    }

                    @Override
                    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                        @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                        Logger.t(TAG).i("downloadRes taskEnd == " + task.getFilename());
                        // Any end cause other than COMPLETED, including cancel or error, shows the
                        // same download-failed dialog.
                        if (cause == EndCause.COMPLETED) {
                            //下载完成
                            unResZip(info, task.getFile().getAbsolutePath(), callbackGameObject, callbackFunc);
                        } else {
                            showErrorDialog(getResources().getString(R.string.download_failed));
                        }
                    }
                });
    }

    private void unResZip(FileDownloadInfoEntity info, String path, String callbackGameObject, String callbackFunc) {
        // The output folder depends on the textbook and resource ids. Unzipping runs on a new
        // background thread so the file work stays off the caller's thread.
        String unZipPath = PathUtils.getUnzipDir(info.textbookId, info.resourceId);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    List<File> fileList = ZipUtils.unzip(path, unZipPath);

                    // 取第一个非ui_开头的.ab文件作为模型资源
                    for (File item : fileList) {
                        // The first match in list order wins; bundles whose names start with "ui_"
                        // are skipped. For example, in [ui_a.ab, car.ab, bus.ab], car.ab is
                        // chosen. If nothing matches, unzipFilePath keeps its earlier value.
                        String name = item.getName();
                        if (!TextUtils.isEmpty(name)
                                && name.endsWith(".ab")
                                && !(name.startsWith("ui_"))) {
                            info.unzipFilePath = item.getAbsolutePath();
                            break;
                        }
                    }
                    // The row is saved before the archive is deleted, and "100" is only reported
                    // after both steps, so Unity sees completion only once the extracted path is
                    // recorded.
                    info.state = 5;
                    info.version = "";

                    AppDataBase.getInstance().getFileDownloadInfoDao().update(info);
                    FileUtils.deleteFile(path,true);

                    Log.e(TAG, "解压AndroidZip资源包成功:" + unZipPath);
                    CallbackDownProgressUnity(callbackGameObject, callbackFunc, "100");
                    mFilePath = info.unzipFilePath;
                    startModelPreviewAfterScan();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures from unzip, the database update or the delete all end here. Unity
                    // is not sent "100" in that case, and the error dialog is shown instead.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog(getResources().getString(R.string.download_failed));
                        }
                    });
                }
            }
        };

        new Thread(runnable).start();
    }

    private void getScanResInfo(String fileName, String callbackGameObject, String callbackFunc) {
        // Request body sent to the scan lookup: the scanned id as fileName, the current textbook
        // as courseBasicId, and a fixed sourceType of 0.
        Map<String, Object> data = new HashMap<>();
        data.put("fileName", fileName);
        data.put("courseBasicId", mBookId);
        data.put("sourceType", 0);

        AppNetworkApi.getInstance().request(AppNetworkApi.createService(ApiCall.class)
                .scanResInfo(JsonRequestBodies.toRequestBody(data)))
                .compose(LifecycleTransformer.create())
                .subscribe(new ResponseCallback<UnityScanResBean>() {
                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        showErrorDialog(getResources().getString(R.string.no_scan_content));
                    }

                    @Override
                    public void onSuccess(UnityScanResBean bean) {
                        super.onSuccess(bean);
                        // A successful response with no data is treated the same as a failed
                        // request.
                        if (bean == null) {
                            showErrorDialog(getResources().getString(R.string.no_scan_content));
                            return;
                        }
                        mUnityScanResBean = bean;
                        // 0：视频，1：模型，2：网页链接
                        if (mUnityScanResBean.getResourceType() == 0) {
                            // Video results open the player with the full URL, built by
                            // UrlUtils.getFullUrl, and the resource name. Unity is then told to go
                            // back.
                            String videoUrl = mUnityScanResBean.getResourcePath();
                            if (TextUtils.isEmpty(videoUrl)) {
                                showErrorDialog(getResources().getString(R.string.no_scan_content));
                            } else {
                                Intent intent = new Intent(Unity3dPlayerActivity.this, SimplePlayerActivity.class);
                                intent.putExtra("video_url", UrlUtils.getFullUrl(videoUrl));
                                intent.putExtra("title_name", mUnityScanResBean.getResourceName());
                                startActivity(intent);
                                MobilePreviewBackApp();
                            }
                        } else if (mUnityScanResBean.getResourceType() == 1) {
                            // Model results replace the current name and resource id before the
                            // local cache check, so checkResAfterScanSuccess and any download use
                            // the scanned resource.
                            file_name = mUnityScanResBean.getResourceName();
                            mResourceId = mUnityScanResBean.getResourceId();
                            checkResAfterScanSuccess(callbackGameObject, callbackFunc);
                        } else if (mUnityScanResBean.getResourceType() == 2) {
                            WebViewActivity.openWebViewActivity(Unity3dPlayerActivity.this,
                                    mUnityScanResBean.getResourcePath(),
                                    mUnityScanResBean.getResourceName());
                            MobilePreviewBackApp();
                        } else {
                            showErrorDialog("暂不支持该类型");
                        }
                    }
                });

    }

    /**
     * Builds "key#value" pairs joined by "|", skipping empty values. For example, book "b1",
     * resource "r2" and an empty tenant give "courseBasicId#b1|resBasicId#r2". With all three
     * empty the result is "".
     */
    private String appendId() {
        String id = "";
        if (!TextUtils.isEmpty(mBookId)) {
            id += "courseBasicId#" + mBookId;
        }

        if (!TextUtils.isEmpty(mResourceId)) {
            if (TextUtils.isEmpty(id)) {
                id += "resBasicId#" + mResourceId;
            } else {
                id += "|resBasicId#" + mResourceId;
            }
        }

        if (!TextUtils.isEmpty(mTenantId)) {
            if (TextUtils.isEmpty(id)) {
                id += "tenantId#" + mTenantId;
            } else {
                id += "|tenantId#" + mTenantId;
            }
        }
        return id;
    }

    /**
     * 下载进度同步到通用scan页面--unity3D回调
     */
    public void CallbackDownProgressUnity(String gameObject, String callbackFunc,
                                          String progress) {
        // The receiver object and method come from Unity's ScanSuccess call, so progress goes back
        // to whichever scene object asked for the scan.
        UnityPlayer.UnitySendMessage(gameObject, callbackFunc, progress);
    }

    //开启相机灯
    private void turnLightOn() {
        // Uses the legacy camera API to open the default camera. It returns early when there is no
        // camera, no parameters or no flash modes, and changes nothing when the torch is already
        // on.
        Camera camera = Camera.open();

        if (camera == null) {
            return;
        }

        Camera.Parameters parameters = camera.getParameters();

        if (parameters == null) {
            return;
        }

        List<String> flashModes = parameters.getSupportedFlashModes();
        // Check if camera flash exists
        if (flashModes == null) {
            return;
        }

        String flashMode = parameters.getFlashMode();
        if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {


            // Turn on the flash
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                camera.startPreview();
            } else {
                Log.e(TAG, "FLASH_MODE_TORCH not supported");
            }
        }
    }

    //关闭相机灯
    private void turnLightOff() {
        // Mirror of turnLightOn. It opens the camera through the legacy API and switches the flash
        // mode to off only when it is not already off and the device lists that mode.
        Camera camera = Camera.open();

        if (camera == null) {
            return;
        }

        Camera.Parameters parameters = camera.getParameters();

        if (parameters == null) {
            return;
        }

        List<String> flashModes = parameters.getSupportedFlashModes();
        String flashMode = parameters.getFlashMode();
        // Check if camera flash exists
        if (flashModes == null) {
            return;
        }
        if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
            // Turn off the flash
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            } else {
                Log.e(TAG, "FLASH_MODE_OFF not supported");
            }
        }
    }

}
