/*
 * Reads the system brightness settings but changes brightness only for the given Activity's
 * window, not the system setting. Values use the 0..255 scale, and setBrightness converts them to
 * the 0..1 float the window uses.
 */
package com.jallevel.module.book.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

import com.jallevel.common.base.MyApp;

/**
 * 亮度(0..255)：读系统亮度，设置当前窗口的亮度
 */
public class BrightnessUtils {

    private static final int DEFAULT_BRIGHTNESS = 125;

    public static boolean isAutoBrightness(Context context) {
        // A missing setting is read as manual, so this returns true only when the mode is set to
        // automatic.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static int getScreenBrightnessInt255() {
        // Falls back to 125 when the setting is not found.
        return Settings.System.getInt(MyApp.getAppContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    public static int getScreenBrightnessAsSystem(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    /**
     * 窗口跟随系统亮度
     */
    public static void setScreenBrightnessAuto(Activity activity) {
        // BRIGHTNESS_OVERRIDE_NONE removes the window override, so the system brightness applies
        // again.
        setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    public static void setBrightness(Activity activity, int brightness) {
        // The value is clamped to 1..255 and then scaled; for example, 300 gives 1.0f, 0 gives
        // 1/255, about 0.0039f, and 128 gives about 0.502f.
        int value = Math.max(1, Math.min(255, brightness)); // 0 会让部分机型黑屏
        setWindowBrightness(activity, value / 255f);
    }

    private static void setWindowBrightness(Activity activity, float value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = value;
        // The changed attributes must be set back on the window before they take effect.
        activity.getWindow().setAttributes(lp);
    }
}
