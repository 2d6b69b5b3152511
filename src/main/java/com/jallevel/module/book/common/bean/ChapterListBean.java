/*
 * Describes one table-of-contents entry as a greenDAO entity. It is keyed by the chapter's URL and
 * carries the owning book's note URL, the entry's position and its title.
 */
package com.jallevel.module.book.common.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 旧版目录表（已不使用，只保留表结构）
 */
@Entity
public class ChapterListBean {

    /**
     * The primary key is the chapter URL, not the book, so entries from different books must still
     * have distinct URLs.
     */
    @Id
    private String durChapterUrl;
    /**
     * Groups entries by book, and many rows may share one value here.
     */
    private String noteUrl;
    /**
     * The position within the book's list is a primitive, so it defaults to 0 when not set.
     */
    private int durChapterIndex;
    private String durChapterName;

    public ChapterListBean(String durChapterUrl, String noteUrl, int durChapterIndex, String durChapterName) {
        this.durChapterUrl = durChapterUrl;
        this.noteUrl = noteUrl;
        this.durChapterIndex = durChapterIndex;
        this.durChapterName = durChapterName;
    }

    public ChapterListBean() {
    }

    public String getDurChapterUrl() {
        return durChapterUrl;
    }

    public void setDurChapterUrl(String durChapterUrl) {
        this.durChapterUrl = durChapterUrl;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public int getDurChapterIndex() {
        return durChapterIndex;
    }

    public void setDurChapterIndex(int durChapterIndex) {
        this.durChapterIndex = durChapterIndex;
    }

    public String getDurChapterName() {
        return durChapterName;
    }

    public void setDurChapterName(String durChapterName) {
        this.durChapterName = durChapterName;
    }
}
