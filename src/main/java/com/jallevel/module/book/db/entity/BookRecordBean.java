/*
 * Stores the reading position of a book as a greenDAO row keyed by bookId. Chapter and page are
 * kept as ints, alongside two string identifiers, cid and oid.
 */
package com.jallevel.module.book.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 阅读记录：每本书一条
 */
@Entity
public class BookRecordBean {

    /**
     * This is the primary key, so there can be at most one record per book.
     */
    @Id
    private String bookId;
    /**
     * These are primitive ints, so a fresh bean points at chapter 0, page 0.
     */
    private int chapter;
    private int pagePos;
    /**
     * These are text columns, unlike the int cid kept on BookChapterBean.
     */
    private String cid;
    private String oid;

    public BookRecordBean(String bookId, int chapter, int pagePos, String cid, String oid) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.pagePos = pagePos;
        this.cid = cid;
        this.oid = oid;
    }

    public BookRecordBean() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }
}
