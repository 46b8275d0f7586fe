/*
 * Decides whether a book's scan scene can be opened, keeping a state field that the scan button
 * reads. checkScanConfig picks the config archive URL from the book's file list and looks up the
 * saved config row off the main thread. It then reuses an existing unzipped folder or calls
 * downloadScanConfig, which downloads and unzips the archive and inserts or updates the row. These
 * steps set state and filePath, which startScanOrShowStatus uses to launch the scan activity or
 * show a toast; cancelDownload stops a pending download.
 */
package com.zalvator.sms.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvator.network.exception.ApiException;
import com.zalvator.sms.api.ResponseCallback;
import com.zalvator.sms.bean.BookInfoHeadBean;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.BookScanConfigBean;
import com.zalvator.sms.download.DownloadManager;
import com.zalvator.sms.unity.Unity3dPlayerActivity;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnityScanTask {
    private DownloadTask downloadTask;
    private final String tenantId;
    private final String token;
    private final String userId;
    private final String bookId;
    private final Activity activity;
    /**
     * Starts at 0 and changes only through checkScanConfig, downloadScanConfig or markParseFailed;
     * 1 is the only value that opens the scan.
     */
    private int state = 0;//0文件检查中 1可进入扫描 2无可扫资源 3资源解析失败
    /**
     * Unzipped config folder handed to the scan activity; meaningful only while state is 1.
     */
    private String filePath="";
    public UnityScanTask(String tenantId, String token, String userId, String bookId, Activity activity) {
        this.tenantId = tenantId;
        this.token = token;
        this.userId = userId;
        this.bookId = bookId;
        this.activity = activity;
    }

    /**
     * 标记当前资源解析失败
     */
    public void markParseFailed() {
        // Overrides any state, but a download that finishes later can set it again.
        state = 3;
    }

    /**
     * 按钮点击行为：根据状态进入扫描或提示当前状态。
     */
    public void startScanOrShowStatus() {
        switch (state) {
            // Covers state 0 and any unexpected value with the still-checking toast.
            default:
                ToastUtils.show("配置文件检查中");
                break;
            case 1:
                Logger.t("startUnityScan").d((Object) ("filePath = " + filePath));
                // Passes the folder recorded when state became 1.
                Unity3dPlayerActivity.openScan(activity, tenantId, token, userId, bookId, filePath);
                break;
            case 2:
                ToastUtils.show("无可扫资源");
                break;
            case 3:
                ToastUtils.show("资源解析失败");
                break;
        }
    }

    /**
     * 检查配置文件是否存在，不存在则下载
     */
    public void checkScanConfig(List<BookInfoHeadBean.ResMultipleBasicFileBean> resMultipleBasicFile) {
        String startUrl = "";
        if (resMultipleBasicFile != null && resMultipleBasicFile.size() > 0) {
            for (BookInfoHeadBean.ResMultipleBasicFileBean fileBean : resMultipleBasicFile) {
                // Uses the last file of type 20 as the config archive URL; an empty result means
                // the book has nothing to scan.
                if ("20".equals(fileBean.getFileType())) {
                    startUrl = fileBean.getUrl();
                }
            }
        }
        String finalStartUrl = startUrl;
        // The row lookup runs on an IO thread, and its result is handled on the main thread.
        Observable.create((Observable.OnSubscribe<BookScanConfigBean>) emitter -> {
            BookScanConfigBean config = AppDataBase.getInstance().getBookScanConfigDao().findLatestByBookId(bookId);
            emitter.onNext(config);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback<BookScanConfigBean>() {
            @Override
            public void onSuccess(BookScanConfigBean bean) {
                if (bean == null) {
                    // 未保存该文件信息
                    if (TextUtils.isEmpty(finalStartUrl)) {
                        state = 2; // 无法扫描
                    } else {
                        // A new row is built but written only after a successful download and
                        // unzip, hence isInsert true.
                        BookScanConfigBean config = new BookScanConfigBean();
                        config.url = finalStartUrl;
                        config.bookId = bookId;
                        config.unzipPath = "";
                        downloadScanConfig(config, true);
                    }
                } else {
                    if (TextUtils.isEmpty(finalStartUrl)) {
                        // The book no longer lists a config, so the old folder and its row are
                        // removed.
                        FileUtils.deleteFile(bean.unzipPath, true);
                        AppDataBase.getInstance().getBookScanConfigDao().delete(bean);
                        state = 2;
                    } else if (!TextUtils.isEmpty(bean.unzipPath) && !TextUtils.isEmpty(finalStartUrl)
                            && finalStartUrl.equals(bean.url)) {
                        // Reuse needs an unchanged URL and a saved folder that exists, is a
                        // directory and holds at least one entry; every other case downloads again
                        // as an update.
                        File file = new File(bean.unzipPath);
                        if (file.exists()) {
                            if (file.isDirectory()) {
                                File[] files = file.listFiles();
                                if (files != null && files.length != 0) {//文件夹有内容
                                    filePath = bean.unzipPath;
                                    state = 1;
                                } else {
                                    bean.url = finalStartUrl;
                                    // Because unzipPath is cleared before downloading, a failed
                                    // download cannot fall back to the old folder and ends in
                                    // state 3.
                                    bean.unzipPath = "";
                                    FileUtils.deleteFile("", true);
                                    downloadScanConfig(bean, false); // 下载配置文件
                                }

                            } else {
                                // unzipPath 非文件夹
                                bean.url = finalStartUrl;
                                bean.unzipPath = "";
                                FileUtils.deleteFile("", true);
                                downloadScanConfig(bean, false); // 下载新配置
                            }
                        } else {
                            // unzipPath 不存在
                            bean.url = finalStartUrl;
                            bean.unzipPath = "";
                            FileUtils.deleteFile("", true);
                            downloadScanConfig(bean, false); // 下载新配置
                        }
                    } else {
                        // unzipPath 为空或地址已变化
                        bean.url = finalStartUrl;
                        bean.unzipPath = "";
                        FileUtils.deleteFile("", true);
                        downloadScanConfig(bean, false); // 下载新配置
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // With the lookup failed, the saved row is unknown, so the code proceeds as when
                // no row exists and downloads for a fresh insert.
                Logger.t("checkConfigFailure").d((Object) e.message);
                // 查询失败时的兜底逻辑同上
                if (TextUtils.isEmpty(finalStartUrl)) {
                    state = 2;
                } else {
                    BookScanConfigBean config = new BookScanConfigBean();
                    config.url = finalStartUrl;
                    config.bookId = bookId;
                    config.unzipPath = "";
                    downloadScanConfig(config, true);
                }
            }
        });
    }

    /**
     * 下载扫描配置文件
     */
    private void downloadScanConfig(BookScanConfigBean config, boolean isInsert) {
        // The task is kept in a field so cancelDownload can stop it.
        downloadTask = DownloadManager.getInstance().startDownloadTask(UrlUtils.getFullUrl(config.url), PathUtils.getDownloadDir(), bookId, new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception ex) {
                Logger.t("downScanConfig").d((Object) ("taskEnd cause== " + cause));
                task.setTag(null);
                if (cause == EndCause.COMPLETED) {
                    Logger.t("downScanConfig").d((Object) ("下载完成 == " + task.getFilename()));
                    try {
                        // Unzips into the book's unzip directory and takes the parent of the first
                        // extracted file as the folder to scan; an empty result makes get(0) throw
                        // into the catch below.
                        List<File> files = ZipUtils.unzip(task.getFile().getAbsolutePath(), PathUtils.getUnzipDir(bookId));
                        config.unzipPath = files.get(0).getParent();
                        filePath = config.unzipPath;
                        // State turns ready before the row is saved, and the archive is deleted
                        // once it has been extracted.
                        state = 1;
                        FileUtils.deleteFile(task.getFile().getAbsolutePath(), true);
                        if (isInsert) {
                            AppDataBase.getInstance().getBookScanConfigDao().insert(config);
                        } else {
                            AppDataBase.getInstance().getBookScanConfigDao().update(config);
                        }
                    } catch (Exception e) {
                        // Falls back to the previous folder only for an update whose unzipPath is
                        // non-empty; a throw after unzipPath was assigned above also counts as
                        // non-empty.
                        if (isInsert || TextUtils.isEmpty(config.unzipPath)) {//未保存在数据库记录或记录中无可用路径 解析失败
                            state = 3;
                        } else {//已保存在数据库记录 解析失败 使用记录中的路径
                            filePath = config.unzipPath;
                            state = 1;
                        }
                        e.printStackTrace();
                        FileUtils.deleteFile(task.getFile().getAbsolutePath(), true);
                    }
                } else {
                    // Any end cause other than COMPLETED, including cancellation, follows the same
                    // fallback rule as an unzip failure.
                    if (isInsert || TextUtils.isEmpty(config.unzipPath)) {//未保存在数据库记录或记录中无可用路径 下载失败
                        state = 3;
                    } else {//已保存在数据库记录 下载失败 使用记录中的路径
                        filePath = config.unzipPath;
                        state = 1;
                    }
                }
            }
        });
    }

    /**
     * 取消下载任务
     */
    public void cancelDownload() {
        if (downloadTask != null) {
            // Nulling the field makes repeated calls do nothing; state is left unchanged.
            downloadTask.cancel();
            downloadTask = null;
        }
    }
}
