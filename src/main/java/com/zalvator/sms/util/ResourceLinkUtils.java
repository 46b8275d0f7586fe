/*
 * Builds viewer URLs for Word, Excel and PowerPoint files on the configured online viewer server.
 * Each URL carries a WOPISrc parameter that points back to the API server's wopi/files/<fileId>
 * endpoint.
 */
package com.zalvator.sms.util;

import android.net.Uri;

import com.zalvator.sms.AppConfig;

/**
 * Office文档在线预览地址：由Office在线服务(owa)通过WOPI协议读取资源文件
 */
public class ResourceLinkUtils {

    private static String wopiSrc(String fileId) {
        String api = AppConfig.getApiServer();
        // Makes sure there is exactly one slash before the wopi path when the server address lacks
        // a trailing slash.
        if (!api.endsWith("/")) {
            api = api + "/";
        }
        // The whole source URL is percent-encoded so its colon and slashes stay inside a single
        // query value.
        return Uri.encode(api + "wopi/files/" + fileId);
    }

    private static String owa(String path) {
        String owa = AppConfig.getOwaServer();
        // One trailing slash is trimmed because every path passed in already starts with one.
        if (owa.endsWith("/")) {
            owa = owa.substring(0, owa.length() - 1);
        }
        return owa + path;
    }

    public static String getWordUrl(String fileId) {
        return owa("/wv/wordviewerframe.aspx?WOPISrc=" + wopiSrc(fileId));
    }

    public static String getExcelUrl(String fileId) {
        return owa("/x/_layouts/xlviewerinternal.aspx?WOPISrc=" + wopiSrc(fileId));
    }

    public static String getPptUrl(String fileId) {
        return owa("/p/PowerPointFrame.aspx?PowerPointView=ReadingView&WOPISrc=" + wopiSrc(fileId));
    }
}
