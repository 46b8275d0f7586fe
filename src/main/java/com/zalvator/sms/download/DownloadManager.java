/*
 * Wraps the OkDownload library behind a lazily created singleton whose constructor installs a
 * library instance built on the application context. The start methods differ only in builder
 * settings such as priority, callback thread and file name. downloadEntity moves a
 * FileDownloadInfoEntity through its states: each callback writes the entity back through the
 * database DAO and posts a FileDownloadMessage on the default EventBus, so subscribers see every
 * change. The tasks map is keyed by resourceId, filled only by downloadEntity and its started
 * callback, emptied by the terminal callbacks, and read by cancelDownload.
 */
package com.zalvator.sms.download;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zalvator.sms.AppConfig;
import com.zalvator.sms.bean.FileDownloadMessage;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;
import com.zalvator.sms.util.FileUtils;
import com.zalvator.sms.util.PathUtils;
import com.zalvator.sms.util.ZipUtils;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class DownloadManager {

    /**
     * Holds live entity downloads by resourceId; it is a concurrent map because listener callbacks
     * touch it from download threads while cancelDownload runs on the caller's thread.
     */
    private Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    private DownloadManager() {
        initOkDownload();
    }

    /**
     * Runs once, from the constructor, so the configured library instance is in place before any
     * task built here is enqueued.
     */
    private void initOkDownload() {
        OkDownload.setSingletonInstance(new OkDownload.Builder(AppConfig.getAppContext()).build());
    }


    /**
     * Starts a download the caller cannot keep a handle to, using one connection. With
     * passIfAlreadyCompleted set to false, a file already finished at the target is fetched again
     * instead of being reported done at once. Progress callbacks arrive on a background thread at
     * most every 200 ms.
     */
    public void startDownload(String url, String path, String fileName, DownloadListener listener) {
        DownloadTask task = new DownloadTask.Builder(url, path, fileName)
                .setConnectionCount(1)
                .setPassIfAlreadyCompleted(false)
                .setMinIntervalMillisCallbackProcess(200)
                .setAutoCallbackToUIThread(false)
                .setPriority(0)
                .build();
        // Attaches the file name to the task so listeners can read it back.
        task.setTag(fileName);
        task.enqueue(listener);
    }

    private static DownloadManager instance;

    /**
     * Double-checked lazy creation; the first caller also triggers initOkDownload.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the same settings as startDownload except priority 12, and returns the task so the
     * caller can keep and cancel it; the task is not stored in tasks.
     */
    public DownloadTask startDownloadTask(String url, String path, String fileName, DownloadListener listener) {
        DownloadTask task = new DownloadTask.Builder(url, path, fileName)
                .setFilename(fileName)
                .setConnectionCount(1)
                .setPassIfAlreadyCompleted(false)
                .setMinIntervalMillisCallbackProcess(200)
                .setAutoCallbackToUIThread(false)
                .setPriority(12)
                .build();
        task.setTag(fileName);
        task.enqueue(listener);
        return task;
    }

    /**
     * Uses priority 10, delivers callbacks on the UI thread at most every 500 ms, skips
     * pre-allocating the file length, and keeps the library default for already completed files.
     */
    public void startHighPriorityDownload(String url, String path, String fileName, DownloadListener listener) {
        DownloadTask task = new DownloadTask.Builder(url, path, fileName)
                .setFilename(fileName)
                .setConnectionCount(1)
                .setMinIntervalMillisCallbackProcess(500)
                .setAutoCallbackToUIThread(true)
                .setPriority(10)
                .setPreAllocateLength(false)
                .build();
        task.setTag(fileName);
        task.enqueue(listener);
    }

    /**
     * 使用资源id作为taskId。取消下载
     */
    public void cancelDownload(FileDownloadInfoEntity info) {
        // An unknown or finished resourceId finds no entry, and nothing is cancelled. Removing the
        // entry first means the canceled callback's own remove finds nothing, which is harmless.
        DownloadTask cancelTask = tasks.get(info.resourceId);
        tasks.remove(info.resourceId);
        if (cancelTask != null) {
            cancelTask.cancel();
        }
    }

    /**
     * Builds the task with an empty file name and tags it with the path, since there is no name to
     * tag with.
     */
    public void startDownloadNoName(String url, String path, DownloadListener listener) {
        DownloadTask task = new DownloadTask.Builder(url, path, "")
                .setConnectionCount(1)
                .setPassIfAlreadyCompleted(false)
                .setMinIntervalMillisCallbackProcess(200)
                .setAutoCallbackToUIThread(false)
                .setPriority(0)
                .build();
        task.setTag(path);
        task.enqueue(listener);
    }

    /**
     * The entity's url becomes the source, savePath the parent directory, and resourceId the file
     * name and tag. A second download with the same resourceId replaces the first one's entry in
     * tasks.
     */
    public void downloadEntity(FileDownloadInfoEntity info) {
        DownloadTask task = new DownloadTask.Builder(info.url, info.savePath, info.resourceId)
                .setFilename(info.resourceId)
                .setConnectionCount(1)
                .setPassIfAlreadyCompleted(false)
                .setMinIntervalMillisCallbackProcess(200)
                .setAutoCallbackToUIThread(false)
                .setPriority(0)
                .build();
        task.setTag(info.resourceId);
        task.enqueue(new DownloadListener3() {
            // The retry, connected and warn callbacks only log and change no entity state.
            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
                Log.d("OkDownloadManager", "retry taskId:" + task.getId());
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                Log.d("OkDownloadManager", "connected taskId:" + task.getId() + ",currentOffset:" + currentOffset + ",totalLength:" + totalLength);
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                Log.d("OkDownloadManager", "progress taskId:" + task.getId() + ",currentOffset:" + currentOffset + ",totalLength:" + totalLength);
                // Progress is stored as a whole percent: for example, 512 of 2048 bytes gives
                // 512*100/2048 = 25. Multiplying before dividing in long arithmetic keeps small
                // ratios from truncating to 0. When the total length is 0 or less, the previous
                // percentage is kept, which avoids dividing by zero.
                info.readLength = currentOffset;
                info.totalLength = totalLength;
                if (totalLength > 0) {
                    info.progress = (int) (currentOffset * 100 / totalLength);
                }
                // Every progress tick, at most one per 200 ms, writes the row and posts an event.
                AppDataBase.getInstance().getFileDownloadInfoDao().update(info);
                EventBus.getDefault().post(new FileDownloadMessage(info));
            }

            @Override
            protected void error(@NonNull DownloadTask task, @NonNull Exception e) {
                Log.d("OkDownloadManager", "error taskId:" + task.getId() + "Exception:" + e.getMessage());
                // Error sets state 6 and leaves readLength and progress as they were.
                tasks.remove(info.resourceId);
                info.state = 6;
                AppDataBase.getInstance().getFileDownloadInfoDao().update(info);
                EventBus.getDefault().post(new FileDownloadMessage(info));
            }

            @Override
            protected void started(@NonNull DownloadTask task) {
                Log.d("OkDownloadManager", "started taskId:" + task.getId());
                // The task is also registered at the end of downloadEntity; whichever put runs
                // second just overwrites the entry with the same task.
                tasks.put(info.resourceId, task);
                info.state = 1;
                AppDataBase.getInstance().getFileDownloadInfoDao().update(info);
                EventBus.getDefault().post(new FileDownloadMessage(info));
            }

            @Override
            protected void completed(@NonNull DownloadTask task) {
                Log.d("OkDownloadManager", "completed taskId:" + task.getId());
                tasks.remove(info.resourceId);
                // Files of type 160 are unzipped into a directory derived from textbookId and
                // resourceId. The first extracted file whose name ends in .ab and does not start
                // with ui_ becomes unzipFilePath.
                if (160 == info.fileType) {
                    try {
                        for (File file : ZipUtils.unzip(task.getFile().getAbsolutePath(), PathUtils.getUnzipDir(info.textbookId, info.resourceId))) {
                            String name = file.getName();
                            if (!TextUtils.isEmpty(name) && name.endsWith(".ab") && !name.startsWith("ui_")) {
                                info.unzipFilePath = file.getAbsolutePath();
                                break;
                            }
                        }
                        // If no extracted file matched, unzipFilePath keeps its earlier value;
                        // version is cleared and the downloaded archive is deleted after
                        // extraction.
                        info.state = 5;
                        info.version = "";
                        FileUtils.deleteFile(task.getFile().getAbsolutePath(), true);
                        int updateCount = AppDataBase.getInstance().getFileDownloadInfoDao().update(info);
                        Logger.t("OkDownloadManager").d((Object) ("Download success   update count = " + updateCount));
                        EventBus.getDefault().post(new FileDownloadMessage(info));
                    } catch (Exception e) {
                        // Any failure while unzipping, deleting or saving sets state 6, resets
                        // readLength to 0 and deletes what is at savePath through FileUtils.
                        e.printStackTrace();
                        info.state = 6;
                        info.readLength = 0;
                        FileUtils.deleteFile(info.savePath, true);
                        AppDataBase.getInstance().getFileDownloadInfoDao().update(info);
                        EventBus.getDefault().post(new FileDownloadMessage(info));
                    }
                } else {
                    // Other file types are left as downloaded and only marked state 5.
                    info.state = 5;
                    AppDataBase.getInstance().getFileDownloadInfoDao().update(info);
                    EventBus.getDefault().post(new FileDownloadMessage(info));
                }
            }

            @Override
            protected void canceled(@NonNull DownloadTask task) {
                Log.d("OkDownloadManager", "canceled taskId:" + task.getId());
                // Cancellation drops the map entry and records state 2.
                tasks.remove(info.resourceId);
                info.state = 2;
                AppDataBase.getInstance().getFileDownloadInfoDao().update(info);
                EventBus.getDefault().post(new FileDownloadMessage(info));
            }

            @Override
            protected void warn(@NonNull DownloadTask task) {
                Log.d("OkDownloadManager", "warn taskId:" + task.getId());
            }
        });
        tasks.put(info.resourceId, task);
    }
}
