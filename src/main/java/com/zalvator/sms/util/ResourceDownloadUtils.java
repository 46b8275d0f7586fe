/*
 * Keeps the local download record of one textbook resource in step with the server's description
 * of it. It looks up the row for textbook, user and resource and takes the cover and download URL
 * from the resource's file list. It then updates that row, resetting progress when the download is
 * stale, or inserts a new one, and attaches the row to the resource bean.
 */
package com.zalvator.sms.util;

import android.text.TextUtils;

import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.dao.FileDownloadInfoDao;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;

import java.io.File;
import java.util.List;

public class ResourceDownloadUtils {
    /**
     * Obtained once when the class is first used, so the database singleton must be available by
     * then.
     */
    private static final FileDownloadInfoDao fileDownloadInfoDao = AppDataBase.getInstance().getFileDownloadInfoDao();

    public static void updateDownloadInfo(BookDetailSectionBean.ResourceBean frameBean, String userId, String textbookId, String resourceId) {
        FileDownloadInfoEntity entity = fileDownloadInfoDao.findByBookUserResource(textbookId, userId, resourceId);
        String cover = "";
        String downUrl = "";
        Double length = 0d;
        List<BookDetailSectionBean.ResourceBean.ResMultipleBasicFileBean> fileList = frameBean.getResMultipleBasicFile();
        if (fileList != null && fileList.size() > 0) {
            for (BookDetailSectionBean.ResourceBean.ResMultipleBasicFileBean fileBean : fileList) {
                if (fileBean == null) continue;
                String fileType = fileBean.getFileType();
                // Type 30 supplies the cover and type 10 the downloadable file; if several files
                // share a type, the last one wins.
                if ("30".equals(fileType)) {
                    cover = fileBean.getUrl();
                } else if ("10".equals(fileType)) {
                    downUrl = fileBean.getUrl();
                    // Scales the reported size by 1000; e.g. a size of 2.5 gives 2500.0, later
                    // stored as totalLength 2500.
                    length = fileBean.getFileSize() * 1000.0;
                }
            }
        }

        if (entity != null) {
            try {
                if (entity.state == 5) {//数据库记录是已下载
                    File file = new File(entity.unzipFilePath);
                    // Runs before the URL check, so a finished record of subtype 160 whose
                    // unzipped folder has gone counts as unfinished and takes the reset branch
                    // below on a URL change.
                    if ("160".equals(frameBean.getResourceSubType()) && !file.exists()) {//解压文件不存在
                        entity.state = 0;
                        entity.readLength = 0L;
                        entity.progress = 0;
                    }
                }
                String oldUrl = entity.url;
                if (!TextUtils.isEmpty(downUrl)) {
                    String normalUrl = UrlUtils.getFullUrl(downUrl);
                    if (!normalUrl.equals(oldUrl)) {
                        // A finished download keeps its progress and only receives the new URL
                        // plus a version marker; an unfinished one restarts from zero against the
                        // new URL and size.
                        if (entity.state == 5) {
                            entity.url = normalUrl;
                            entity.version = "new_version";
                        } else {//未下载完成，重置下载进度
                            entity.state = 0;
                            entity.readLength = 0L;
                            entity.progress = 0;
                            entity.url = normalUrl;
                            entity.version = "";
                            entity.totalLength = length.longValue();
                        }
                    }
                }
                entity.thumbnailPath = cover;
                entity.fileType = 160;
                entity.fileName = frameBean.getResourceName();
                entity.titleName = frameBean.getResourceName();
                fileDownloadInfoDao.update(entity);
                // Reached only when nothing above threw; an exception is logged, and the bean then
                // keeps whatever download info it had.
                frameBean.setDownloadInfo(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            entity = new FileDownloadInfoEntity();
            entity.textbookId = textbookId;
            entity.userId = userId;
            entity.fileName = frameBean.getResourceName();
            entity.titleName = frameBean.getResourceName();
            entity.fileType = 160;
            entity.savePath = PathUtils.getSavePath(userId, textbookId);
            entity.readLength = 0L;
            entity.totalLength = length.longValue();
            entity.progress = 0;
            // The URL stays unset when the file list has no type 10 entry.
            if (!TextUtils.isEmpty(downUrl)) entity.url = UrlUtils.getFullUrl(downUrl);
            entity.resourceId = resourceId;
            entity.thumbnailPath = cover;
            // Stores the id returned by insert so the attached entity refers to the new row.
            entity.id = fileDownloadInfoDao.insert(entity);
            frameBean.setDownloadInfo(entity);
        }
    }
}
