/*
 * Recursive file helpers for the settings screen: measuring and emptying the internal and external
 * cache directories and the downloaded-textbook directory from PathUtils. getFolderSize adds file
 * lengths depth-first. deleteFile removes contents depth-first and keeps the top folder unless
 * asked otherwise. Sizes are turned into display strings by PathUtils.formatSize.
 */
package com.zalvator.sms.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件删除、缓存大小统计与清理
 */
public class FileUtils {

    /**
     * 删除文件或文件夹内的所有内容
     *
     * @param deleteThisPath 为true时连同该文件夹本身一起删除
     */
    public static void deleteFile(String filePath, boolean deleteThisPath) {
        // An empty or null path does nothing, rather than building a File for it.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        deleteFile(new File(filePath), deleteThisPath);
    }

    public static void deleteFile(File file, boolean deleteThisPath) {
        // A null or missing file is a no-op. This lets the caller pass getExternalCacheDir, which
        // can be null.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error or a non-directory, so that case just skips
            // the children.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are always removed completely. Only the top folder's survival
                    // depends on deleteThisPath.
                    deleteFile(child, true);
                }
            }
            if (deleteThisPath) {
                // A directory can only be deleted once emptied, which is why its children go
                // first. Failed deletes are ignored because the return value is not checked.
                file.delete();
            }
        } else {
            file.delete();
        }
    }

    /**
     * 文件或文件夹的总字节数
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // Plain files return their byte length; missing or null ones count as 0.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Depth-first sum, e.g. a folder with a 3 KB file and a subfolder holding 5 KB
                // totals 8 KB.
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 应用缓存大小（内部缓存和外部缓存）
     */
    public static String getCacheSize(Context context) {
        // A null external cache directory simply adds 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return PathUtils.formatSize(size);
    }

    /**
     * 清除应用缓存
     */
    public static void clearCache(Context context) {
        // false keeps the cache directories themselves and removes only their contents.
        deleteFile(context.getCacheDir(), false);
        deleteFile(context.getExternalCacheDir(), false);
    }

    /**
     * 已下载教材资源的大小
     */
    public static String getDownloadSize(Context context) {
        return PathUtils.formatSize(getFolderSize(PathUtils.getTextbookDir()));
    }

    /**
     * 删除所有已下载的教材资源
     */
    public static void deleteDownloadFiles() {
        // Keeps the textbook root folder but removes everything under it.
        deleteFile(PathUtils.getTextbookDir(), false);
    }
}
