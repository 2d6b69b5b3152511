/*
 * Shows a short toast with the application context through a handler tied to the main looper.
 */
package com.jallevel.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jallevel.common.base.MyApp;

/**
 * Short toasts; callable from any thread.
 */
public class KyToastUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        // Toast must be shown from a looper thread, so callers on other threads post it to the
        // main thread instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApp.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApp.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
