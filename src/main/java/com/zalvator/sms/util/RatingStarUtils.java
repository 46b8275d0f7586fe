/*
 * Holds two unrelated helpers: a test for whether a character lies in CJK ideograph, CJK
 * punctuation, general punctuation or halfwidth/fullwidth Unicode blocks, and a routine that
 * paints a five-star rating onto five image views in half-star steps.
 */
package com.zalvator.sms.util;

import android.text.TextUtils;
import android.widget.ImageView;

public class RatingStarUtils {

    public static boolean isChineseChar(char key) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(key);
        // General punctuation and the halfwidth/fullwidth block are included, so a curly quote or
        // a fullwidth letter also returns true.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                block == Character.UnicodeBlock.GENERAL_PUNCTUATION ||
                block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * star_0, star_05 and star_1 are drawable resource ids for an empty, a half and a full star.
     */
    public static void setStarImages(ImageView iv1, ImageView iv_star_half2, ImageView iv_star_half3,
                                     ImageView iv_star_half4, ImageView iv_star_half5,
                                     int star_0, int star_05, int star_1, String starLevel) {
        // All five views are reset to the empty image first, so an empty, non-numeric or
        // out-of-range level shows zero stars instead of images left from an earlier call.
        iv1.setImageResource(star_0);
        iv_star_half2.setImageResource(star_0);
        iv_star_half3.setImageResource(star_0);
        iv_star_half4.setImageResource(star_0);
        iv_star_half5.setImageResource(star_0);

        if (TextUtils.isEmpty(starLevel)) {
            return;
        }
        // Non-numeric text makes parseDouble throw; the catch only logs it, and the stars stay
        // empty.
        try {
            double starLevelFormat = Double.parseDouble(starLevel);
            // Each band has an exclusive lower and an inclusive upper bound half a star apart:
            // "3.2" falls in (3.0, 3.5] and gives three full stars and a half fourth, "3.5" gives
            // the same, and "3.6" gives four full. Values at or below 0 or above 5 match no band.
            if (0.0 < starLevelFormat && starLevelFormat <= 0.5) {
                iv1.setImageResource(star_05);
            } else if (0.5 < starLevelFormat && starLevelFormat <= 1.0) {
                iv1.setImageResource(star_1);
            } else if (1.0 < starLevelFormat && starLevelFormat <= 1.5) {
                iv1.setImageResource(star_1);
                iv_star_half2.setImageResource(star_05);
            } else if (1.5 < starLevelFormat && starLevelFormat <= 2.0) {
                iv1.setImageResource(star_1);
                iv_star_half2.setImageResource(star_1);
            } else if (2.0 < starLevelFormat && starLevelFormat <= 2.5) {
                iv1.setImageResource(star_1);
                iv_star_half2.setImageResource(star_1);
                iv_star_half3.setImageResource(star_05);
            } else if (2.5 < starLevelFormat && starLevelFormat <= 3.0) {
                iv1.setImageResource(star_1);
                iv_star_half2.setImageResource(star_1);
                iv_star_half3.setImageResource(star_1);
            } else if (3.0 < starLevelFormat && starLevelFormat <= 3.5) {
                iv1.setImageResource(star_1);
                iv_star_half2.setImageResource(star_1);
                iv_star_half3.setImageResource(star_1);
                iv_star_half4.setImageResource(star_05);
            } else if (3.5 < starLevelFormat && starLevelFormat <= 4.0) {
                iv1.setImageResource(star_1);
                iv_star_half2.setImageResource(star_1);
                iv_star_half3.setImageResource(star_1);
                iv_star_half4.setImageResource(star_1);
            } else if (4.0 < starLevelFormat && starLevelFormat <= 4.5) {
                iv1.setImageResource(star_1);
                iv_star_half2.setImageResource(star_1);
                iv_star_half3.setImageResource(star_1);
                iv_star_half4.setImageResource(star_1);
                iv_star_half5.setImageResource(star_05);
            } else if (4.5 < starLevelFormat && starLevelFormat <= 5.0) {
                iv1.setImageResource(star_1);
                iv_star_half2.setImageResource(star_1);
                iv_star_half3.setImageResource(star_1);
                iv_star_half4.setImageResource(star_1);
                iv_star_half5.setImageResource(star_1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
