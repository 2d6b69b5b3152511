/*
 * Wraps a found file with a changeable selection flag; name, path and size are read from the file
 * on each call, not stored.
 */
package com.jallevel.module.book.ui.scan;

import java.io.File;

/**
 * 扫描到的 TXT 文件
 */
public class ScanFileBean {

    private final File file;
    private boolean isSelect;

    public ScanFileBean(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    /**
     * 去掉 .txt 的文件名
     */
    public String getName() {
        String name = file.getName();
        // Case-insensitive check that cuts the last four characters, so Novel.TXT becomes Novel;
        // other names are returned unchanged.
        return name.toLowerCase().endsWith(".txt") ? name.substring(0, name.length() - 4) : name;
    }

    public long getSize() {
        return file.length();
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
