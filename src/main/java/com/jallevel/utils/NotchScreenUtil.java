/*
 * Reads the top safe inset of the display cutout. It gives no cutout below API 28 or when no
 * window insets are available.
 */
package com.jallevel.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Display cutout (notch) facts, API 28+.
 */
public class NotchScreenUtil {

    private static DisplayCutout cutout(Activity activity) {
        if (Build.VERSION.SDK_INT < 28) {
            return null;
        }
        // getRootWindowInsets returns null while the decor view is not attached, so early calls
        // report no notch.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotchScreen(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        // A cutout only at the sides or bottom has a top inset of 0 and does not count as a notch.
        return cutout != null && cutout.getSafeInsetTop() > 0;
    }

    public static int obtainCutoutHeight(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
