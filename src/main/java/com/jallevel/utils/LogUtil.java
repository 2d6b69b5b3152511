/*
 * Thin wrappers over android.util.Log with a default tag. String.valueOf turns a null message into
 * the text null.
 */
package com.jallevel.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "jallevel";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
