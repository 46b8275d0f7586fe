/*
 * Picks a file URL out of a resource's file list by file-type code. The same untyped list may hold
 * file beans from either the book-detail class or the AR class. getRawUrlByType returns the stored
 * URL of the first match, and getFileUrlByType passes it through UrlUtils to add the file server
 * prefix.
 */
package com.zalvator.sms.util;

import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.BookResARBean;

import java.util.List;

/**
 * 从资源的文件列表中取地址。文件类型：10 资源文件，20 扫描配置，30 封面，40 外链，50 视频封面
 */
public class ResourceUrlUtil {
    private static final String FILE_TYPE_MAIN = "10";

    /**
     * 资源文件的完整地址
     */
    public static String getFileUrl(List<?> files) {
        return getFileUrlByType(files, FILE_TYPE_MAIN);
    }

    /**
     * 指定类型文件的完整地址
     */
    public static String getFileUrlByType(List<?> files, String fileType) {
        // An empty raw result stays empty, because getFullUrl returns empty paths unchanged.
        return UrlUtils.getFullUrl(getRawUrlByType(files, fileType));
    }

    /**
     * 指定类型文件的原始地址（外链、封面保存用），没有时返回空串
     */
    public static String getRawUrlByType(List<?> files, String fileType) {
        // A null list, no matching entry, or matches that all have null URLs give the empty
        // string.
        if (files == null) {
            return "";
        }
        for (Object file : files) {
            String type = null;
            String url = null;
            // Entries of any other class leave type null and are skipped.
            if (file instanceof BookDetailSectionBean.ResourceBean.ResMultipleBasicFileBean) {
                type = ((BookDetailSectionBean.ResourceBean.ResMultipleBasicFileBean) file).getFileType();
                url = ((BookDetailSectionBean.ResourceBean.ResMultipleBasicFileBean) file).getUrl();
            } else if (file instanceof BookResARBean.ResMultipleBasicFileBean) {
                type = ((BookResARBean.ResMultipleBasicFileBean) file).getFileType();
                url = ((BookResARBean.ResMultipleBasicFileBean) file).getUrl();
            }
            // The first match with a URL wins. fileType must not be null.
            if (fileType.equals(type) && url != null) {
                return url;
            }
        }
        return "";
    }

    /**
     * 资源文件id（在线预览、在线测试使用）
     */
    public static String getFileId(BookDetailSectionBean.ResourceBean resource) {
        return resource.getResBasicFileId();
    }
}
