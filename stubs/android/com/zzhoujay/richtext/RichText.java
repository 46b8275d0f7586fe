/*
 * Stand-in for com.zzhoujay.richtext.RichText of RichText (zzhoujay/RichText, 3.0.x), not served on Maven Central.
 * from(html)...into(textView) puts Android's own HTML rendering (Html.fromHtml) into the TextView.
 * Images are not downloaded here (an <img> shows as Html's placeholder), so there is no cache to set up or free.
 */
package com.zzhoujay.richtext;

import android.content.Context;

public class RichText {

    RichText() {
    }

    /** 设置缓存目录（在 Activity/Application 初始化时调用一次） */
    public static void initCacheDir(Context context) {
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** 页面销毁时调用；这里没有加载中的图片需要释放 */
    public static void recycle() {
    }
}
