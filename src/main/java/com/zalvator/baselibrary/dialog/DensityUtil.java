package com.zalvator.baselibrary.dialog;

import android.content.Context;

/**
 * 类描述：dp与px换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
