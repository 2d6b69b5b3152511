/*
 * Callbacks the reading presenter uses to hand back the chapter directory, report chapter load
 * results, read the current chapter id, and update or close the screen.
 */
package com.jallevel.module.book.ui.read;

import com.jallevel.module.book.db.entity.BookChapterBean;

import java.util.List;

public interface BookReadView {
    public void bookChapters(List<BookChapterBean> chapterBeans);
    /**
     * 找不到当前章节
     */
    public void errorChapters();

    /**
     * 完成章节
     */
    public void finishChapters();

    public String getCurrentChapterId();

    void startCache(String start);

    void finishActivity();

    void addNovel();
}
