/*
 * Stand-in for com.zzhoujay.richtext.RichTextConfig of RichText (zzhoujay/RichText, 3.0.x), not served on Maven Central.
 * The settings of one rich text; RichTextConfigBuild collects them and into(TextView) shows the text.
 */
package com.zzhoujay.richtext;

import android.widget.TextView;

public final class RichTextConfig {

    final String source;
    final boolean autoFix;
    final boolean autoPlay;
    final ImageHolder.ScaleType scaleType;
    final int width;
    final int height;

    private RichTextConfig(RichTextConfigBuild build) {
        source = build.source;
        autoFix = build.autoFix;
        autoPlay = build.autoPlay;
        scaleType = build.scaleType;
        width = build.width;
        height = build.height;
    }

    public static final class RichTextConfigBuild {

        private final String source;
        private boolean autoFix = true;
        private boolean autoPlay;
        private ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
        private int width = ImageHolder.WRAP_CONTENT;
        private int height = ImageHolder.WRAP_CONTENT;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** 是否自动修复图片宽高 */
        public RichTextConfigBuild autoFix(boolean autoFix) {
            this.autoFix = autoFix;
            return this;
        }

        /** gif 是否自动播放 */
        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /** 图片占位区域宽高（ImageHolder.MATCH_PARENT / WRAP_CONTENT 或像素） */
        public RichTextConfigBuild size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this), textView);
            richText.generateAndSet();
            return richText;
        }
    }
}
