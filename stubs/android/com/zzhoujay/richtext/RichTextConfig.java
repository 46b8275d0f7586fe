/*
 * Stand-in for com.zzhoujay.richtext.RichTextConfig of RichText (zzhoujay/RichText, 3.0.x), not served on Maven Central.
 * RichTextConfigBuild takes one rich text's settings (the image ones do nothing here) and into(TextView) shows the text.
 */
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public final class RichTextConfig {

    public static final class RichTextConfigBuild {

        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** 是否自动修复图片宽高 */
        public RichTextConfigBuild autoFix(boolean autoFix) {
            return this;
        }

        /** gif 是否自动播放 */
        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            return this;
        }

        /** 图片占位区域宽高（ImageHolder.MATCH_PARENT / WRAP_CONTENT 或像素） */
        public RichTextConfigBuild size(int width, int height) {
            return this;
        }

        public RichText into(TextView textView) {
            textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return new RichText();
        }
    }
}
