/*
 * Records a reading position for each note URL as a greenDAO entity: a chapter, a page within that
 * chapter, and a long finalDate value.
 */
package com.jallevel.module.book.common.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 旧版书架表（已不使用，只保留表结构）
 */
@Entity
public class BookShelfBean {

    /**
     * This is the primary key, so the shelf holds at most one position per note URL.
     */
    @Id
    private String noteUrl;
    /**
     * The chapter and page are primitive ints, so a bean built with the no-argument constructor
     * starts at chapter 0, page 0.
     */
    private int durChapter;
    private int durChapterPage;
    /**
     * This is a primitive long, so it starts at 0 when it is not set.
     */
    private long finalDate;

    public BookShelfBean(String noteUrl, int durChapter, int durChapterPage, long finalDate) {
        this.noteUrl = noteUrl;
        this.durChapter = durChapter;
        this.durChapterPage = durChapterPage;
        this.finalDate = finalDate;
    }

    public BookShelfBean() {
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public int getDurChapter() {
        return durChapter;
    }

    public void setDurChapter(int durChapter) {
        this.durChapter = durChapter;
    }

    public int getDurChapterPage() {
        return durChapterPage;
    }

    public void setDurChapterPage(int durChapterPage) {
        this.durChapterPage = durChapterPage;
    }

    public long getFinalDate() {
        return finalDate;
    }

    public void setFinalDate(long finalDate) {
        this.finalDate = finalDate;
    }
}
