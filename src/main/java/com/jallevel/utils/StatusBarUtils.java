/*
 * Styles an Activity window's status and navigation bars: colour, transparency, text shade, and
 * hiding or showing the bars. Colour and transparency go through Window flags and
 * setStatusBarColor. The other changes add or clear bits in the decor view's system UI visibility
 * through addFlags and clearFlags, which leave every other bit as it was. The colour, transparency
 * and text methods return early below the API level their calls need.
 */
package com.jallevel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar styling.
 */
public class StatusBarUtils {

    /**
     * Gives the status bar the toolbar's background colour.
     */
    public static void statusBarColorWithToolbar(View toolbar) {
        // Window.setStatusBarColor exists only from API 21.
        if (toolbar == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        // A view's context can be a wrapper around the Activity, so findActivity unwraps it.
        Activity activity = findActivity(toolbar.getContext());
        Drawable bg = toolbar.getBackground();
        // Only a ColorDrawable yields one colour; a gradient, an image or no background leaves the
        // bar unchanged.
        if (activity == null || !(bg instanceof ColorDrawable)) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, hence both calls first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(((ColorDrawable) bg).getColor());
    }

    /**
     * Transparent status bar with the content drawn below it.
     */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content extend under the transparent bar; LAYOUT_STABLE keeps
        // the insets the same when bars show or hide.
        addFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * @param light true: light (white) status bar text, false: dark text
     */
    public static void statusBarTextColor(Activity activity, boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23.
        if (activity == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (light) {
            // The mapping is inverted: the flag asks for dark icons on a light bar, so light text
            // means clearing it.
            clearFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            addFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void hideStableStatusBar(Activity activity) {
        // The two layout flags keep the content laid out as if the bar were hidden, so it doesn't
        // jump; showUnStableStatusBar clears only FULLSCREEN and leaves them set.
        addFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showUnStableStatusBar(Activity activity) {
        clearFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void hideStableNavBar(Activity activity) {
        // With IMMERSIVE_STICKY a swipe shows the bars for a short time, and they hide again
        // without the flags being cleared.
        addFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showUnStableNavBar(Activity activity) {
        // The layout flags stay set, so content remains laid out behind the navigation bar.
        clearFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static void addFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }

    private static void clearFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
    }

    private static Activity findActivity(Context context) {
        // Follows getBaseContext() down the wrapper chain and returns the first Activity, or null
        // once the chain reaches a context that is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
