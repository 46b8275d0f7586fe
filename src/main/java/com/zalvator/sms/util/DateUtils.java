/*
 * Supplies the current time as epoch milliseconds or as a yyyy-MM-dd string, and parses yyyy-MM-dd
 * HH:mm:ss text into epoch milliseconds, both using the device's default time zone.
 */
package com.zalvator.sms.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {
    private static final ThreadLocal<SimpleDateFormat> sdf = new ThreadLocal<>();

    public static Long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
    /**
     * 获取当前日期，格式 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(date);
    }

    public static long parseDateTimeToMillis(String timeStr) {
        SimpleDateFormat sdf;
        // A new formatter is built per call because SimpleDateFormat holds mutable state and
        // cannot be shared between threads.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long millis=0;
        try {
            Date parse = sdf.parse(timeStr);
            if(parse!=null){
                millis=parse.getTime();
            }
        } catch (ParseException e) {
            // Unparseable input is only logged, so the method returns 0 for it.
            e.printStackTrace();
        }
        return millis;
    }

}
