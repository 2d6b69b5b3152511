/*
 * Gathers stored-setting key names and one count limit as compile-time constants, which Java
 * inlines into the classes that use them.
 */
package com.jallevel.common;

/**
 * Preference keys and limits shared by the app.
 */
public class Constants {
    /**
     * Each value is the name data is saved under, so renaming a key leaves values saved under the
     * old name unread.
     */
    public static final String SP_APP_FIRST_OPEN = "sp_app_first_open";
    public static final String SP_CUSTOM_DATA = "sp_custom_data";
    public static final String SP_PATCH_VERSION = "sp_patch_version";
    public static final String SP_READ_MASK = "sp_read_mask";
    public static final String SP_READ_RES = "sp_read_res";
    public static final String SP_SHELF_LIST_MODE = "sp_shelf_list_mode";
    public static final String SP_SEARCH_HISTORY_KEY = "sp_search_history";
    // 搜索历史最多条数
    public static final int SP_HISTORY_NUM = 10;
}
