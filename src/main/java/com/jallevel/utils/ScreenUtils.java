/*
 * Converts dp and sp to pixels using the application's display metrics, and reads the screen size
 * and the status bar height.
 */
package com.jallevel.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.jallevel.common.base.MyApp;

public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return MyApp.getAppResources().getDisplayMetrics();
    }

    public static int dpToPx(int dp) {
        // The cast truncates: 3dp at density 1.5 is 4.5 and becomes 4, unlike DensityUtil, which
        // rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public static int screentWidth(Context context) {
        // Width and height are the current display metrics, so they swap when the orientation
        // changes.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screentHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 24dp when the system dimension is not found.
        return id > 0 ? res.getDimensionPixelSize(id) : dpToPx(24);
    }
}
