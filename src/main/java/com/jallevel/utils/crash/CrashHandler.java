/*
 * Installs itself as the process-wide default uncaught exception handler and remembers the handler
 * that was there before. On a crash it builds a report in memory: time, thread name, app version,
 * device and stack trace. It appends the report to a per-day file, and only then passes the
 * exception to the earlier handler, or ends the process if there was none. Nothing is recorded
 * until init has run.
 */
package com.jallevel.utils.crash;

import android.content.Context;
import android.os.Build;

import com.jallevel.common.manager.StorageManager;
import com.jallevel.utils.AppHelper;
import com.jallevel.utils.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * Writes uncaught exceptions to crash-yyyy-MM-dd.log under getGlobalpath() (MainPresenter uploads
 * the previous day's file), then hands them on to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Eager singleton, built when the class loads.
     */
    private static final CrashHandler sInstance = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return sInstance;
    }

    /**
     * The crash log directory, ending with a separator.
     */
    public static String getGlobalpath() {
        return StorageManager.getCrashDir() + File.separator;
    }

    public void init(Context context) {
        // Guards against a second init: otherwise the handler would remember itself as the
        // previous one, and uncaughtException would call itself without end.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Saved before handing on, because the previous handler may end the process and never
        // return.
        saveCrashInfo(thread, ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // With no handler to pass to, the process is killed instead of living on after the
            // crashed thread has died.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    void saveCrashInfo(Thread thread, Throwable ex) {
        Date now = new Date();
        // The whole report is built in memory so that one write appends it.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.println("time: " + DateUtils.dateSimpleFormat(now, null));
        pw.println("thread: " + thread.getName());
        pw.println("version: " + AppHelper.getPackageVersionName());
        pw.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", android " + Build.VERSION.RELEASE);
        ex.printStackTrace(pw);
        pw.println();
        pw.flush();
        String fileName = getGlobalpath() + "crash-" + DateUtils.getDateFormat(now) + ".log";
        try {
            // Append mode: a second crash on the same day adds to that day's file, and a new date
            // gives a new file name.
            FileOutputStream out = new FileOutputStream(fileName, true);
            try {
                // Explicit UTF-8, so non-ASCII messages are written the same whatever the default
                // charset.
                out.write(sw.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // no storage: the crash is still handed on
        }
    }
}
