/*
 * Resolves the root folder for chapter caches once, when the class is first loaded, so the app
 * context must already exist by then; it prefers app-specific external storage.
 */
package com.jallevel.module.book.common;

import android.content.Context;

import com.jallevel.common.base.MyApp;

import java.io.File;

public class Constant {
    // 章节缓存根目录，后接书籍id
    public static final String BOOK_CACHE_PATH = filesRoot() + "book_cache" + File.separator;

    private static String filesRoot() {
        Context context = MyApp.getAppContext();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal app
        // storage is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
