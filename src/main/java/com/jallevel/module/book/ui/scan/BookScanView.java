/*
 * Presenter callbacks on the main thread: one per file found, then one when the scan ends.
 */
package com.jallevel.module.book.ui.scan;

/**
 * 扫描本地书籍的界面回调(主线程)
 */
public interface BookScanView {
    void addNewBook(ScanFileBean data);

    void searchFinish();
}
