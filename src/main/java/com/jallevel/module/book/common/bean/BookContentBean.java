/*
 * Holds one chapter's text as a greenDAO entity, keyed by the chapter URL, with the chapter's
 * position stored alongside it.
 */
package com.jallevel.module.book.common.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 旧版章节内容表（已不使用，只保留表结构）
 */
@Entity
public class BookContentBean {

    /**
     * The chapter URL is the primary key, so at most one row can exist for each URL.
     */
    @Id
    private String durChapterUrl;
    private int durChapterIndex;
    private String durChapterContent;

    /**
     * Sets all three columns in one call, in the order they are declared.
     */
    public BookContentBean(String durChapterUrl, int durChapterIndex, String durChapterContent) {
        this.durChapterUrl = durChapterUrl;
        this.durChapterIndex = durChapterIndex;
        this.durChapterContent = durChapterContent;
    }

    /**
     * Leaves both strings null and the index 0, to be filled in through the setters.
     */
    public BookContentBean() {
    }

    public String getDurChapterUrl() {
        return durChapterUrl;
    }

    public void setDurChapterUrl(String durChapterUrl) {
        this.durChapterUrl = durChapterUrl;
    }

    public int getDurChapterIndex() {
        return durChapterIndex;
    }

    public void setDurChapterIndex(int durChapterIndex) {
        this.durChapterIndex = durChapterIndex;
    }

    public String getDurChapterContent() {
        return durChapterContent;
    }

    public void setDurChapterContent(String durChapterContent) {
        this.durChapterContent = durChapterContent;
    }
}
