/*
 * Limits how many characters an input field accepts by passing the cap straight to the platform
 * length filter.
 */
package com.zalvator.sms.util;

import android.text.InputFilter;

/**
 * 输入框最大字符数限制
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {

    public MaxLengthFilter(int max) {
        super(max);
    }
}
