/*
 * Lists the books that have downloaded chapters as greenDAO rows keyed by novelId, with title,
 * author, cover and an int lastChapter.
 */
package com.jallevel.module.book.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 已缓存（下载过章节）的书籍
 */
@Entity
public class CacheBookBean {

    /**
     * This is the primary key, so there is at most one row per novel id.
     */
    @Id
    private String novelId;
    private String title;
    private String author;
    private String cover;
    /**
     * This field is an int here, while CollBookBean keeps a String field of the same name, so the
     * two values cannot be copied across directly.
     */
    private int lastChapter;

    /**
     * Sets all five columns; the string values may be null.
     */
    public CacheBookBean(String novelId, String title, String author, String cover, int lastChapter) {
        this.novelId = novelId;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.lastChapter = lastChapter;
    }

    public CacheBookBean() {
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }
}
