/*
 * Maps a book id and a chapter title to cache file locations under Constant.BOOK_CACHE_PATH and
 * measures what is cached there. isChapterCached and getBookChapterNum only check the file system,
 * so they agree with whatever wrote the .txt files using the same naming rule.
 */
package com.jallevel.module.book.manager;

import com.jallevel.module.book.common.Constant;
import com.jallevel.module.book.utils.FileUtils;

import java.io.File;

/**
 * 章节缓存文件：Constant.BOOK_CACHE_PATH + bookId + "/" + 章节标题 + ".txt"
 */
public class BookManager {

    private static final String SUFFIX = ".txt";

    public static File getBookFolder(String bookId) {
        return new File(Constant.BOOK_CACHE_PATH + bookId);
    }

    public static File getChapterFile(String bookId, String title) {
        // 标题里不能做文件名的字符换成下划线
        String name = String.valueOf(title).replaceAll("[\\\\/:*?\"<>|\\s]", "_");
        return new File(getBookFolder(bookId), name + SUFFIX);
    }

    public static boolean isChapterCached(String bookId, String title) {
        return getChapterFile(bookId, title).isFile();
    }

    public static long getBookSize(String bookId) {
        return FileUtils.getDirSize(getBookFolder(bookId));
    }

    public static int getBookChapterNum(String bookId) {
        File[] files = getBookFolder(bookId).listFiles();
        int num = 0;
        if (files != null) {
            for (File file : files) {
                // Only names ending in .txt are counted, so other files in the folder do not
                // count.
                if (file.getName().endsWith(SUFFIX)) num++;
            }
        }
        return num;
    }
}
