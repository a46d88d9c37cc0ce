/*
 * Formats the current time or a millisecond timestamp with a caller-given SimpleDateFormat
 * pattern, and parses such text back into epoch milliseconds. A new formatter is built on each
 * call, so no instance is shared between threads, and the default locale and time zone apply.
 */
package com.meldafen.hychatapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * 当前时间，返回pattern的格式
     * @param pattern 格式
     */
    public static String format(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }


    /**
     * 将毫秒数对应的时间按pattern格式化
     * @param pattern 格式
     * @param  millis 毫秒数
     */
    public static String format(String pattern, long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(millis));
    }

    /**
     * 返回pattern格式化的时间字符串对应的毫秒数，解析失败返回-1
     * @param pattern 时间格式
     * @param  date  时间字符串
     */
    public static long parse(String pattern, String date) {
        // An invalid pattern throws IllegalArgumentException here, which is not caught.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so -1 signals unparseable text.
        return -1L;
    }
}
