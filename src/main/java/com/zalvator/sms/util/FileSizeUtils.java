/*
 * Trims a decimal string with BigDecimal, and non-numeric or null input throws.
 */
package com.zalvator.sms.util;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class FileSizeUtils {

    /**
     * 去掉小数末尾多余的0，如 "85.50" → "85.5"，"90.0" → "90"
     */
    public static String formatNumber(String number) {
        // toPlainString avoids exponent form, e.g. "100" strips to 1E+2 but prints "100".
        return new BigDecimal(number).stripTrailingZeros().toPlainString();
    }
}
