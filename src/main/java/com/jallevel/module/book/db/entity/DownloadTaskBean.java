/*
 * Describes a chapter download task as a greenDAO row keyed by taskName, with int progress
 * counters, an int status and a long size. Like CollBookBean, it lazily loads BookChapterBean
 * rows. Here, though, the join uses its own bookId field rather than the primary key, so several
 * tasks for the same book all load the same chapters.
 */
package com.jallevel.module.book.db.entity;

import com.jallevel.module.book.db.gen.BookChapterBeanDao;
import com.jallevel.module.book.db.gen.DaoSession;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * 缓存（下载）任务
 */
@Entity
public class DownloadTaskBean {

    /**
     * This is the primary key, so the task name, not the book, identifies a task.
     */
    @Id
    private String taskName;
    private String bookName;
    private String bookId;
    /**
     * These are plain int counters, and this class does not check them against each other or
     * against the chapter list.
     */
    private int currentChapter;
    private int lastChapter;
    private int needDownNum;
    private int status;
    private long size;

    /**
     * Joins this task's bookId to BookChapterBean.bookId; a null value means the list has not been
     * loaded yet.
     */
    @ToMany(joinProperties = {@JoinProperty(name = "bookId", referencedName = "bookId")})
    private List<BookChapterBean> bookChapters;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * No chapter list or session is set here, so getBookChapters throws until a session is
     * attached.
     */
    public DownloadTaskBean(String taskName, String bookName, String bookId, int currentChapter,
            int lastChapter, int needDownNum, int status, long size) {
        this.taskName = taskName;
        this.bookName = bookName;
        this.bookId = bookId;
        this.currentChapter = currentChapter;
        this.lastChapter = lastChapter;
        this.needDownNum = needDownNum;
        this.status = status;
        this.size = size;
    }

    public DownloadTaskBean() {
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public int getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getNeedDownNum() {
        return needDownNum;
    }

    public void setNeedDownNum(int needDownNum) {
        this.needDownNum = needDownNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Replaces the cached list without touching the database, and the list stays until
     * resetBookChapters is called.
     */
    public void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapters = bookChapters;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<BookChapterBean> getBookChapters() {
        if (bookChapters == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BookChapterBeanDao targetDao = daoSession.getBookChapterBeanDao();
            // Uses the bookId current at load time, so changing bookId afterwards has no effect on
            // the list until resetBookChapters clears the cache.
            List<BookChapterBean> bookChaptersNew = targetDao._queryDownloadTaskBean_BookChapters(bookId);
            // Only the first of two racing loads is kept, and both callers then return that stored
            // list.
            synchronized (this) {
                if (bookChapters == null) {
                    bookChapters = bookChaptersNew;
                }
            }
        }
        return bookChapters;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBookChapters() {
        // The next access reloads the list using the current bookId.
        bookChapters = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // This must be called before the first getBookChapters call while no list is cached.
        this.daoSession = daoSession;
    }
}
