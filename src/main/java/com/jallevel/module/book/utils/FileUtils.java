/*
 * Recursive helpers for deleting a file tree and adding up its size, plus a readable size
 * formatter.
 */
package com.jallevel.module.book.utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * 删除文件或文件夹(递归)
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        // listFiles is null for a plain file or a missing path, so those skip the loop; children
        // are deleted first because a directory must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        file.delete();
    }

    /**
     * 文件夹内所有文件的大小
     */
    public static long getDirSize(File file) {
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化文件大小，如 1.5MB
     */
    public static String getFileSize(long size) {
        // Uses steps of 1024: the unit index is floor(log base 1024 of size), capped at TB; for
        // example, 1536 gives index 1 and 1.5KB, and 1000 gives index 0 and 1,000B.
        if (size <= 0) return "0B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, group)) + units[group];
    }
}
