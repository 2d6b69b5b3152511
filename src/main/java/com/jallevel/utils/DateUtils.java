/*
 * Formats dates and relative times for display. Two ThreadLocal SimpleDateFormat holders give each
 * thread its own lazily created formatter, one date-only and one date-and-time, because a
 * SimpleDateFormat keeps mutable state while formatting. getOtherDay and getDateFormat use the
 * date-only formatter, and dateSimpleFormat falls back to the date-and-time one when passed no
 * formatter. Timestamps given to getNovelUpdateTime are epoch seconds, matching getCurTimeLong.
 */
package com.jallevel.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static final String DEFAULT_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_FORMAT_DATE = "yyyy-MM-dd";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ThreadLocal<SimpleDateFormat> defaultDateFormat = new ThreadLocal<SimpleDateFormat>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SimpleDateFormat initialValue() {
            // initialValue runs once per thread, on that thread's first get().
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2157, new Class[0], SimpleDateFormat.class);
            if (patchProxyResult.isSupported) {
                return (SimpleDateFormat) patchProxyResult.result;
            }
            return new SimpleDateFormat(DateUtils.DEFAULT_FORMAT_DATE);
        }
    };
    public static final ThreadLocal<SimpleDateFormat> defaultDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SimpleDateFormat initialValue() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2158, new Class[0], SimpleDateFormat.class);
            if (patchProxyResult.isSupported) {
                return (SimpleDateFormat) patchProxyResult.result;
            }
            return new SimpleDateFormat(DateUtils.DEFAULT_DATE_TIME_FORMAT);
        }
    };

    public static String getNovelUpdateTime(long time) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 2151, new Class[]{Long.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Both times are in epoch seconds; a time in the future gives a negative count and so also
        // gets the just-now text.
        long minutes = (getCurTimeLong() - time) / 60;
        if (minutes < 1) {
            return "刚刚";
        }
        // For example, 7,200 s ago gives 120 minutes, 2 hours and 0 days, so the hours text shows
        // 2; 100,000 s ago gives 1,666 minutes, 27 hours and 1 day, so the days text shows 1.
        long hours = minutes / 60;
        if (hours < 1) {
            // With hours below 1, minutes is already under 60, so the modulo leaves it unchanged.
            return (minutes % 60) + "分钟前";
        }
        long days = hours / 24;
        if (days >= 1) {
            return days + "天前";
        }
        return (hours % 24) + "小时前";
    }

    public static long getCurTimeLong() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2152, new Class[0], Long.TYPE);
        // Seconds, not milliseconds, truncated by integer division.
        return patchProxyResult.isSupported ? ((Long) patchProxyResult.result).longValue() : System.currentTimeMillis() / 1000;
    }

    public static int getCurDay() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2153, new Class[0], Integer.TYPE);
        // Field 5 is Calendar.DAY_OF_MONTH, so this returns 1–31 in the default time zone rather
        // than a full date.
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : Calendar.getInstance().get(5);
    }

    public static String getOtherDay(int plusDay) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(plusDay)}, null, changeQuickRedirect, true, 2154, new Class[]{Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        Calendar instance = Calendar.getInstance();
        // Adding to DAY_OF_MONTH carries across month and year boundaries as needed, and a
        // negative plusDay moves backwards.
        instance.add(5, plusDay);
        return getDateFormat(instance.getTime());
    }

    public static String getDateFormat(Date date) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 2155, new Class[]{Date.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return dateSimpleFormat(date, defaultDateFormat.get());
    }

    public static String dateSimpleFormat(Date date, SimpleDateFormat inputSimpleDataFormat) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{date, inputSimpleDataFormat}, null, changeQuickRedirect, true, 2156, new Class[]{Date.class, SimpleDateFormat.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A null formatter selects this thread's yyyy-MM-dd HH:mm:ss formatter, and a null date
        // yields "" instead of throwing.
        SimpleDateFormat simpleDataFormat = inputSimpleDataFormat == null ? defaultDateTimeFormat.get() : inputSimpleDataFormat;
        return date == null ? "" : simpleDataFormat.format(date);
    }
}
