/*
 * Reads and writes the reader's display settings as key/value preferences through the
 * SharedPreUtil singleton. Each getter reads one key and falls back to a fixed default when
 * nothing has been saved yet. Each setter writes that same key. No value is cached here, so every
 * call goes straight to the preference store. The manager is created lazily under double-checked
 * locking, and the shared preference helper is fetched once in the private constructor.
 */
package com.jallevel.module.book.manager;

import com.jallevel.utils.ScreenUtils;
import com.jallevel.utils.SharedPreUtil;

public class ReadSettingManager {
    /**
     * Volatile, so the unlocked null check in getInstance never sees a half-built manager.
     */
    private static volatile ReadSettingManager sInstance = null;

    /**
     * Background ids are saved as plain ints under SHARED_READ_BG, and nothing here checks that a
     * saved value is one of these constants.
     */
    public static final int READ_BG_DEFAULT = 0;
    public static final int READ_BG_1 = 1;
    public static final int READ_BG_2 = 2;
    public static final int READ_BG_3 = 3;
    public static final int READ_BG_4 = 4;
    public static final int READ_BG_5 = 5;
    public static final int READ_BG_6 = 6;
    public static final int NIGHT_MODE = 10;

    /**
     * These strings are the stored keys, so renaming one leaves values already saved under the old
     * key unread.
     */
    public static final String SHARED_READ_BG = "shared_read_bg";
    public static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size";
    public static final String SHARED_READ_IS_TEXT_DEFAULT = "shared_read_text_default";//是否默认字号
    public static final String SHARED_READ_TEXT_TYPEFACE = "shared_read_text_typeface";//正体和繁体
    public static final String SHARED_READ_IS_BRIGHTNESS_AUTO = "shared_read_is_brightness_auto";//系统亮度
    public static final String SHARED_READ_BRIGHTNESS = "shared_read_brightness";//阅读器亮度
    public static final String SHARED_READ_PAGE_MODE = "shared_read_mode";//阅读翻页模式
    public static final String SHARED_READ_INTERVAL = "shared_read_text_interval";//阅读行间距
    public static final String SHARED_READ_NIGHT_MODE = "shared_night_mode";//阅读夜间模式
    public static final String SHARED_READ_VOLUME_TURN_PAGE = "shared_read_volume_turn_page";//音量键翻页
    public static final String SHARED_READ_FULL_SCREEN = "shared_read_full_screen";//全屏
    public static final String SHARED_READ_OUT_BRIGHTNESS = "shared_read_out_brightness";

    private SharedPreUtil sharedPreUtil;

    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    private ReadSettingManager() {
        sharedPreUtil = SharedPreUtil.getInstance();
    }

    /**
     * 获取阅读器背景
     *
     * @return 背景类型
     */
    public int getReadBgTheme() {
        // Returns READ_BG_DEFAULT (0) until setReadBackground has saved a value.
        return sharedPreUtil.getInt(SHARED_READ_BG, READ_BG_DEFAULT);
    }

    /**
     * 设置阅读器主题
     *
     * @param readBgTheme
     */
    public void setReadBackground(int readBgTheme) {
        sharedPreUtil.putInt(SHARED_READ_BG, readBgTheme);
    }
    /**
     * 设置行间距
     *
     * @param level
     */
    public void setInterval(String level) {
        // Line spacing is kept as a string, so callers parse it themselves.
        sharedPreUtil.putString(SHARED_READ_INTERVAL, level);
    }

    public String getInterval() {
        // The default "1.6" comes back as text, not as a number.
        return sharedPreUtil.getString(SHARED_READ_INTERVAL, "1.6");
    }


    /**
     * 保存阅读器亮度
     *
     * @param brightness
     */
    public void setBrightness(int brightness) {
        sharedPreUtil.putInt(SHARED_READ_BRIGHTNESS, brightness);
    }

    /**
     * 是否自动调节系统亮度
     */
    public void setAutoBrightness(boolean isAuto) {
        sharedPreUtil.putBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, isAuto);
    }

    public int getBrightness() {
        // Returns 130 until a brightness has been saved. The outside brightness in
        // getOutBrightness is a separate key with its own default of 120.
        return sharedPreUtil.getInt(SHARED_READ_BRIGHTNESS, 130);
    }

    public boolean isBrightnessAuto() {
        return sharedPreUtil.getBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, false);
    }

    /**
     * 设置是否使用默认字号
     *
     * @param isDefault
     */
    public void setDefaultTextSize(boolean isDefault) {
        sharedPreUtil.putBoolean(SHARED_READ_IS_TEXT_DEFAULT, isDefault);
    }

    public void setTextSize(int textSize) {
        // The value is saved as given, and getTextSize returns it unchanged.
        sharedPreUtil.putInt(SHARED_READ_TEXT_SIZE, textSize);
    }

    public void setRTW(boolean isRTW) {
        // The flag is stored under the typeface key, and isRTW reads the same key with a default
        // of false.
        sharedPreUtil.putBoolean(SHARED_READ_TEXT_TYPEFACE, isRTW);
    }

    public void setPageMode(int readMode) {
        sharedPreUtil.putInt(SHARED_READ_PAGE_MODE, readMode);
    }

    public void setNightMode(boolean isNightMode) {
        sharedPreUtil.putBoolean(SHARED_READ_NIGHT_MODE, isNightMode);
    }

    public int getTextSize() {
        // The fallback is worked out on each call by converting 18 sp to pixels. Until a size is
        // saved, the result therefore follows the current screen density.
        return sharedPreUtil.getInt(SHARED_READ_TEXT_SIZE, ScreenUtils.spToPx(18));
    }

    public boolean isRTW() {
        return sharedPreUtil.getBoolean(SHARED_READ_TEXT_TYPEFACE, false);
    }

    public boolean isDefaultTextSize() {
        return sharedPreUtil.getBoolean(SHARED_READ_IS_TEXT_DEFAULT, false);
    }

    public int getPageMode() {
        // Page mode defaults to 0 when none is saved.
        return sharedPreUtil.getInt(SHARED_READ_PAGE_MODE, 0);
    }

    public boolean isNightMode() {
        return sharedPreUtil.getBoolean(SHARED_READ_NIGHT_MODE, false);
    }

    /**
     * 音量键翻页
     */
    public boolean isVolumeTurnPage(){
        // Defaults to false, so volume keys turn no pages until this is enabled.
        return sharedPreUtil.getBoolean(SHARED_READ_VOLUME_TURN_PAGE, false);
    }
    public void setVolumeTurnPage(boolean isVolume){
        sharedPreUtil.putBoolean(SHARED_READ_VOLUME_TURN_PAGE, isVolume);
    }

    public void setFullScreen(boolean isFullScreen){
        sharedPreUtil.putBoolean(SHARED_READ_FULL_SCREEN, isFullScreen);
    }
    public boolean isFullScreen(){
        // Full screen defaults to false.
        return sharedPreUtil.getBoolean(SHARED_READ_FULL_SCREEN, false);
    }

    public void setOutBrightness(int outBrightness) {
        sharedPreUtil.putInt(SHARED_READ_OUT_BRIGHTNESS, outBrightness);
    }
    public int getOutBrightness() {
        // Returns 120 until setOutBrightness has stored a value.
        return sharedPreUtil.getInt(SHARED_READ_OUT_BRIGHTNESS, 120);
    }

}
