/*
 * Translates resource sub-type codes into the type names used by pages and by the icon lookup,
 * using a fixed map filled once in a static block. fillType writes both the name and the icon onto
 * a resource bean. isDownloadable is true only for the AR sub-type, and isImage judges a URL by
 * its extension alone.
 */
package com.zalvator.sms.util;

import android.text.TextUtils;

import com.zalvator.sms.bean.BookDetailSectionBean;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 资源类型判断：资源子类型编码 → 页面使用的类型名
 */
public class ResourceTypeUtils {
    /**
     * AR资源（模型包，需下载解压）的子类型
     */
    public static final String SUB_TYPE_AR = "160";

    /**
     * Read-only after the static block; unknown or null keys find no entry.
     */
    private static final Map<String, String> SUB_TYPES = new HashMap<>();

    static {
        SUB_TYPES.put("11010", "picture");
        SUB_TYPES.put("11020", "audio");
        SUB_TYPES.put("11030", "video");
        SUB_TYPES.put("11040", "pdf");
        SUB_TYPES.put("11050", "word");
        SUB_TYPES.put("11060", "excel");
        SUB_TYPES.put("11070", "ppt");
        SUB_TYPES.put("11080", "gpt");
        SUB_TYPES.put("11090", "txt");
        SUB_TYPES.put("11100", "link");
        SUB_TYPES.put("13010", "testQuestion");
        SUB_TYPES.put("13020", "testPaper");
        SUB_TYPES.put(SUB_TYPE_AR, "ar");
    }

    /**
     * 子类型对应的类型名，未知类型返回空串
     */
    public static String getTypeStr(String resourceSubType) {
        String type = SUB_TYPES.get(resourceSubType);
        // Callers can compare or switch on the result without a null check.
        return type == null ? "" : type;
    }

    /**
     * 给资源填上类型名和类型图标
     */
    public static void fillType(BookDetailSectionBean.ResourceBean resource) {
        resource.setResTypeStr(getTypeStr(resource.getResourceSubType()));
        // The icon comes from the same sub-type as the name, so the two always agree.
        resource.setResTypeIcon(ResourceIcons.getIconRes(resource.getResourceType(), resource.getResourceSubType()));
    }

    /**
     * 是否需要下载到本地使用的资源（AR资源包）
     */
    public static boolean isDownloadable(String resourceSubType) {
        return SUB_TYPE_AR.equals(resourceSubType);
    }

    /**
     * 地址是否指向图片
     */
    public static boolean isImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Lower-casing with the root locale lets ".JPG" match, e.g. "a/B.PNG" counts as an image.
        // A URL with a query string after the extension does not count.
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }
}
