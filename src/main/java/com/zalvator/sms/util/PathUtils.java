/*
 * Resolves the app's working directories under one root and formats byte counts. The root is the
 * app-specific external files directory, or the internal files directory when external storage is
 * unavailable. Most getters create their directory through makeDir and return an absolute path
 * string. getTextbookDir and getTextbookPath only build File objects and do not touch the disk.
 * Saved textbook files go in textbook/<textbookId>/<userId>, and extracted packages go in
 * textbook/<textbookId>/unzip/<resourceId>.
 */
package com.zalvator.sms.util;

import android.content.Context;

import com.zalvator.sms.AppConfig;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 文件目录工具类：下载、解压、压缩图片的目录都放在应用自己的文件目录下
 */
public class PathUtils {

    /**
     * 应用文件根目录，优先外部存储的应用目录
     */
    private static File getRootDir() {
        Context context = AppConfig.getAppContext();
        // getExternalFilesDir returns null when shared storage is not available, which is why the
        // code falls back to internal storage.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root;
    }

    private static String makeDir(File dir) {
        // mkdirs also creates any missing parents; an existing directory is left as it is.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 通用下载目录（安装包、pdf、txt、扫描配置文件）
     */
    public static String getDownloadDir() {
        return makeDir(new File(getRootDir(), "download"));
    }

    /**
     * 安装包下载目录（在通用下载目录下，无需更新时只删除它）
     */
    public static String getApkPath() {
        return makeDir(new File(getDownloadDir(), "apk"));
    }

    /**
     * 图片压缩目录
     */
    public static String getCompressDir() {
        return makeDir(new File(getRootDir(), "compress"));
    }

    /**
     * 所有教材资源的根目录
     */
    public static File getTextbookDir() {
        // Not created here, so callers get a File they can create or delete themselves.
        return new File(getRootDir(), "textbook");
    }

    /**
     * 某本教材的资源目录
     */
    public static File getTextbookPath(String textbookId) {
        return new File(getTextbookDir(), textbookId);
    }

    /**
     * 教材资源的下载保存目录
     */
    public static String getSavePath(String userId, String textbookId) {
        return makeDir(new File(getTextbookPath(textbookId), userId));
    }

    /**
     * 教材资源包的解压目录
     */
    public static String getUnzipDir(String textbookId, String resourceId) {
        return makeDir(new File(new File(getTextbookPath(textbookId), "unzip"), resourceId));
    }

    /**
     * 教材扫描配置文件的解压目录
     */
    public static String getUnzipDir(String bookId) {
        return makeDir(new File(new File(getRootDir(), "scan"), bookId));
    }

    /**
     * 字节数格式化为 B/KB/MB/GB
     */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Below 1024 the raw count is shown with no decimals, e.g. 512 gives "512B". 1536 gives
        // "1.50KB", and 5,242,880 gives "5.00MB".
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        return format.format(mb / 1024.0) + "GB";
    }

    /**
     * 字节数（字符串）格式化为 B/KB/MB/GB
     */
    public static String formatSize(String size) {
        // Throws NumberFormatException for text that is not a whole number.
        return formatSize(Long.parseLong(size));
    }

    /**
     * 字节数换算为MB，保留scale位小数
     */
    public static double toMegabytes(long size, int scale) {
        // Rounds half-up, e.g. 1,572,864 bytes with scale 2 gives 1.5.
        return new BigDecimal(size / 1024.0 / 1024.0).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
