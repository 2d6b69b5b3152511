/*
 * Keeps one reading-history row per novel as a greenDAO entity, holding display details and the
 * time of the last read.
 */
package com.jallevel.module.book.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 阅读历史：每本书一条，lastReadTime 为秒
 */
@Entity
public class HistoryReadBean {

    /**
     * This is the primary key, so each novel id has at most one history row.
     */
    @Id
    private String novelId;
    private String title;
    private String author;
    private String cover;
    /**
     * To fill this from System.currentTimeMillis(), divide by 1000; for example, 1,700,000,000,000
     * ms becomes 1,700,000,000.
     */
    private long lastReadTime;

    /**
     * All five values are set directly, and none of them is checked.
     */
    public HistoryReadBean(String novelId, String title, String author, String cover, long lastReadTime) {
        this.novelId = novelId;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.lastReadTime = lastReadTime;
    }

    public HistoryReadBean() {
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

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }
}
