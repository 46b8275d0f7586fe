/*
 * Turns dp values into pixel sizes for dialog windows by delegating to SpannableUtils.dpToPx.
 */
package com.zalvator.baselibrary.dialog;

import android.content.Context;

import com.zalvator.sms.util.SpannableUtils;

/**
 * 类描述：dp与px换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return SpannableUtils.dpToPx(dpValue);
    }
}
