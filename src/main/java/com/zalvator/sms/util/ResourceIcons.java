/*
 * Maps a resource to its drawable icon by turning the sub-type code into a type name through
 * ResourceTypeUtils and switching on that name.
 */
package com.zalvator.sms.util;

import com.zalvator.sms.R;

/**
 * 资源类型图标
 */
public class ResourceIcons {

    /**
     * 按资源类型取图标（类型由子类型确定）
     */
    public static int getIconRes(String resourceType, String resourceSubType) {
        // Only resourceSubType is used; resourceType is ignored. Unknown or null codes become an
        // empty string and so get the generic icon. For example, "11040" becomes "pdf" and gets
        // the pdf icon, while "99999" gets ic_file_other.
        switch (ResourceTypeUtils.getTypeStr(resourceSubType)) {
            case "picture":
                return R.drawable.ic_file_picture;
            case "audio":
                return R.drawable.ic_file_audio;
            case "video":
                return R.drawable.ic_file_video;
            case "pdf":
                return R.drawable.ic_file_pdf;
            case "word":
                return R.drawable.ic_file_word;
            case "excel":
                return R.drawable.ic_file_excel;
            case "ppt":
                return R.drawable.ic_file_ppt;
            case "gpt":
                return R.drawable.ic_file_gpt;
            case "txt":
                return R.drawable.ic_file_txt;
            case "link":
                return R.drawable.ic_file_link;
            case "testQuestion":
                return R.drawable.ic_testquestion;
            case "testPaper":
                return R.drawable.ic_testpager;
            case "ar":
                return R.drawable.ic_file_ar;
            default:
                return R.drawable.ic_file_other;
        }
    }
}
