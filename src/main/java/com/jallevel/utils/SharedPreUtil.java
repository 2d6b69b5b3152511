/*
 * Reads and writes string, int and boolean entries in one private preferences file named by
 * FILE_NAME. The static overloads open it through a Context the caller passes in. The singleton's
 * instance methods reach the same file through the application context from MyApp, so both forms
 * read and write the same values. Every write goes through apply(), which updates the in-memory
 * values at once and saves to disk in the background.
 */
package com.jallevel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallevel.common.base.MyApp;

/**
 * One preferences file, used either through the static (Context) form or the instance form.
 */
public class SharedPreUtil {
    public static final String FILE_NAME = "app_config";
    /**
     * Volatile, so that with the double-checked lock in getInstance no thread can see a half-built
     * instance.
     */
    private static volatile SharedPreUtil sInstance;

    private SharedPreUtil() {
    }

    /**
     * The object holds no state of its own; it exists only for the instance-style methods below.
     */
    public static SharedPreUtil getInstance() {
        if (sInstance == null) {
            synchronized (SharedPreUtil.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreUtil();
                }
            }
        }
        return sInstance;
    }

    private static SharedPreferences prefs(Context context) {
        // Uses the application context so the returned preferences hold no Activity, and falls
        // back to the given context when that call returns null.
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * A key stored with another type makes SharedPreferences throw ClassCastException rather than
     * return the default.
     */
    public static int getValue(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The instance methods depend on MyApp.getAppContext() returning a context, since prefs calls
     * a method on it.
     */
    private static SharedPreferences sp() {
        return prefs(MyApp.getAppContext());
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
