/*
 * Stores a book's display details as a greenDAO entity keyed by its note URL; BookShelfBean and
 * ChapterListBean also carry a noteUrl field of the same type.
 */
package com.jallevel.module.book.common.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 旧版书籍信息表（已不使用，只保留表结构）
 */
@Entity
public class BookInfoBean {

    /**
     * This is the primary key, so each note URL identifies at most one book row.
     */
    @Id
    private String noteUrl;
    private String name;
    private String author;
    private String coverUrl;
    private String introduce;

    /**
     * Takes the five columns in declaration order; all of them are object types, so any of them
     * may be left null here.
     */
    public BookInfoBean(String noteUrl, String name, String author, String coverUrl, String introduce) {
        this.noteUrl = noteUrl;
        this.name = name;
        this.author = author;
        this.coverUrl = coverUrl;
        this.introduce = introduce;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public BookInfoBean() {
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
