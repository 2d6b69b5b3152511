/*
 * Finds a chapter's list index by cid for two chapter types using the same rule: the first match
 * wins, and with no match the given position is clamped into the list's range.
 */
package com.jallevel.module.book.utils;

import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.widget.page.TxtChapter;

import java.util.List;

/**
 * 章节 cid 对应的列表下标；找不到时用 position(限制在列表范围内)
 */
public class ChapterUtils {

    public static int getChapterPos(int cid, int position, List<BookChapterBean> chapters) {
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getCid() == cid) return i;
        }
        return clamp(position, chapters.size());
    }

    public static int getChapterPos2(int cid, int position, List<TxtChapter> chapters) {
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getCid() == cid) return i;
        }
        return clamp(position, chapters.size());
    }

    private static int clamp(int position, int size) {
        // For example, position 10 in a 5-item list gives 4 and -2 gives 0; an empty list also
        // yields 0.
        return Math.max(0, Math.min(position, size - 1));
    }
}
