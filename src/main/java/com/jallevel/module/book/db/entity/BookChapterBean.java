/*
 * Represents one chapter row of a book's catalog, keyed by an auto-assigned Long id and grouped by
 * an indexed bookId. CollBookBean and DownloadTaskBean both load their chapter lists by matching
 * bookId against this column. The results are ordered by id, so the order in which rows were
 * inserted decides chapter order.
 */
package com.jallevel.module.book.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * 书籍目录中的一章（link 存站点 id，index 存服务端的 oid）
 */
@Entity
public class BookChapterBean {

    /**
     * This is null until the row is inserted; the DAO then writes the new row id back into this
     * field.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * It is indexed because the to-many lookups from CollBookBean and DownloadTaskBean filter on
     * this column.
     */
    @Index
    private String bookId;
    private String title;
    private String link;
    private int cid;
    private String index;
    /**
     * Like isReaded below, this is stored in a NOT NULL integer column, with true written as 1 and
     * false as 0.
     */
    private boolean isCache;
    private boolean isReaded;
    /**
     * This is kept as a raw int rather than a boolean; the DAO stores and reads it unchanged.
     */
    private int contentIsNull;

    /**
     * The argument order matches the order in which the DAO reads columns from a cursor, id first
     * and contentIsNull last.
     */
    public BookChapterBean(Long id, String bookId, String title, String link, int cid, String index,
            boolean isCache, boolean isReaded, int contentIsNull) {
        this.id = id;
        this.bookId = bookId;
        this.title = title;
        this.link = link;
        this.cid = cid;
        this.index = index;
        this.isCache = isCache;
        this.isReaded = isReaded;
        this.contentIsNull = contentIsNull;
    }

    public BookChapterBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public boolean getIsCache() {
        return isCache;
    }

    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }

    public boolean getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }

    public int getContentIsNull() {
        return contentIsNull;
    }

    public void setContentIsNull(int contentIsNull) {
        this.contentIsNull = contentIsNull;
    }
}
