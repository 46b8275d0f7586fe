/*
 * Adds the configured file server to relative resource paths, and returns empty paths and absolute
 * http or https URLs unchanged.
 */
package com.zalvator.sms.util;

import android.text.TextUtils;

import com.zalvator.sms.AppConfig;

/**
 * 资源地址工具类：把服务端返回的相对路径拼成完整地址
 */
public class UrlUtils {

    /**
     * 相对路径前加上文件服务器地址，已是完整地址（http/https）的原样返回
     */
    public static String getFullUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String server = AppConfig.getImageServer();
        // Joins with exactly one slash: "srv/" + "/a.png" and "srv" + "a.png" both give
        // "srv/a.png".
        if (server.endsWith("/") && path.startsWith("/")) {
            return server + path.substring(1);
        }
        if (!server.endsWith("/") && !path.startsWith("/")) {
            return server + "/" + path;
        }
        return server + path;
    }
}
