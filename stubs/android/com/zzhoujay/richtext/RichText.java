/*
 * Stand-in for com.zzhoujay.richtext.RichText of RichText (zzhoujay/RichText, 3.0.x), not served on Maven Central.
 * from(html)...into(textView) puts Android's own HTML rendering (Html.fromHtml) into the TextView.
 * Images are not downloaded here (an <img> shows as Html's placeholder), so the image settings are only kept.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;

public class RichText {

    private static File cacheDir;

    private final RichTextConfig config;
    private final TextView textView;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    /** 设置缓存目录（在 Activity/Application 初始化时调用一次） */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "_rt");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** 页面销毁时调用；这里没有加载中的图片需要释放 */
    public static void recycle() {
    }

    void generateAndSet() {
        String source = config.source == null ? "" : config.source;
        textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
