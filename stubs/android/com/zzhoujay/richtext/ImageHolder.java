/*
 * Stand-in for com.zzhoujay.richtext.ImageHolder of RichText (zzhoujay/RichText, 3.0.x), not served on Maven Central.
 * Image size/scale constants taken by RichTextConfig (images are not loaded by this stand-in).
 */
package com.zzhoujay.richtext;

public class ImageHolder {

    public static final int WRAP_CONTENT = Integer.MIN_VALUE;
    public static final int MATCH_PARENT = Integer.MAX_VALUE;

    public enum ScaleType {
        fit_center
    }
}
