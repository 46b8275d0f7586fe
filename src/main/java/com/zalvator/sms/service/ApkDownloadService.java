/*
 * Foreground service that downloads an update APK named by the start intent, reports progress
 * through a notification and EventBus, and opens the system installer when the file is complete.
 * download shows the notification before starting the task, because the listener updates that same
 * builder and manager. The isRunning flag shared with the listener turns later starts into no-ops
 * while a download runs. A completed download leads to the installer and the end of the process,
 * while any other end cause cancels the notification and stops the service.
 */
package com.zalvator.sms.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.zalvator.sms.bean.LoadingProgressMessage;
import com.zalvator.sms.download.DownloadManager;
import com.zalvator.sms.util.PathUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.orhanobut.logger.Logger;
import com.zalvator.sms.R;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class ApkDownloadService extends Service {
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Cleared only after a completed download; the failure path stops the service instead.
     */
    boolean isRunning = false;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URL, so this start is stopped and not recreated.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        try {
            download(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void download(final Intent intent) throws IOException {
        // Starts that arrive during a running download are ignored, even if they carry a different
        // URL or version.
        if (isRunning) {
            return;
        }
        isRunning = true;
        showNotification();
        String apkUrl = intent.getStringExtra("version_url");
        String apkVersion = intent.getStringExtra("version_name");
        String targetFilePath = PathUtils.getApkPath();
        // The version name becomes the file name, e.g. v2 gives v2.apk in the PathUtils APK
        // directory, and installation rebuilds the same path.
        String targetFileName = apkVersion + ".apk";
        DownloadListener1 listener = new DownloadListener1() {

            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {

            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount,
                                  long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                Logger.t("ApkDownloadService").d("progress currentOffset="+currentOffset);
                // For example, 512 of 2048 bytes gives 51200 / 2048 = 25. An unknown or zero total
                // gives 0 rather than dividing by zero, and the long multiply avoids int overflow.
                int progress = totalLength > 0 ? (int) ((currentOffset * 100) / totalLength) : 0;
                notificationBuilder.setProgress(100, progress, false).setContentText("下载进度:"+ progress + "%");
                // Id 11 is the startForeground id, so the foreground notification is updated in
                // place.
                notificationManager.notify(11, notificationBuilder.build());
                EventBus.getDefault().post(new LoadingProgressMessage(progress));
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                @Nullable Exception realCause,
                                @NonNull Listener1Assist.Listener1Model model) {
                Logger.t("ApkDownloadService").d("taskEnd task="+task.toString());
                task.setTag(null);
                if (cause == EndCause.COMPLETED) {
                    notificationBuilder.setProgress(100, 100, false).setContentText("下载完成。");
                    notificationManager.notify(11, notificationBuilder.build());
                    EventBus.getDefault().post(new LoadingProgressMessage(100));
                    installApk(new File(targetFilePath, targetFileName));
                    // Reached only when installApk fails and returns, since a successful install
                    // launch kills the process first.
                    isRunning = false;
                } else {
                    // Any other end cause, such as an error or cancel, removes the notification
                    // and stops the service without installing.
                    notificationManager.cancel(11);
                    stopSelf();
                }
            }
        };
        DownloadManager.getInstance().startHighPriorityDownload(apkUrl, targetFilePath, targetFileName, listener);
    }

    private void installApk(File mFile) {
        try {
            // 跳至安装引导页面
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 24 a file URI cannot be shared with another app, so a FileProvider content
            // URI under this authority is used, with read permission granted.
            if (Build.VERSION.SDK_INT >= 24) {
                Uri apkUri = FileProvider.getUriForFile(ApkDownloadService.this, "com.zalvator.sms", mFile);
                grantUriPermission(getPackageName(), apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(Uri.parse("file://" + mFile.toString()), "application/vnd.android.package-archive");
            }

            startActivity(install);
            stopSelf();
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            // If the intent cannot be built or started, the service stops and only logs the error.
            stopSelf();
            Log.i("ApkDownloadService", e.toString());
        }
    }

    private void showNotification() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        notificationBuilder = new NotificationCompat.Builder(this, "com.zalvator.sms.update");
        // On Android 8.0 and above this registers the channel and sets its id on the builder.
        NotificationChannelHelper.createChannel(notificationManager, notificationBuilder, "com.zalvator.sms.update", "赛名师");
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setContentTitle(this.getString(R.string.app_name))
                .setOngoing(true);
        notificationBuilder.setSmallIcon(getApplicationInfo().icon).setWhen(System.currentTimeMillis());
        notificationBuilder.setProgress(100, 0, false);
        // Promotes the service to the foreground for the download, and the progress updates reuse
        // id 11.
        startForeground(11, notificationBuilder.build());
        notificationManager.notify(11, notificationBuilder.build());
    }
}
