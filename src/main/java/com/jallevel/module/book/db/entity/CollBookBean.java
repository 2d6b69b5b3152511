/*
 * Holds a book's catalog details and reading state as a greenDAO row keyed by the string _id, and
 * exposes the book's chapters as a lazily loaded to-many relation. When the cached list is null,
 * getBookChapters queries BookChapterBean rows whose bookId equals _id, ordered by id. That query
 * needs a DaoSession attached through __setDaoSession, and without one the call throws.
 * setBookChapters and resetBookChapters replace or clear the cached list, and nothing here writes
 * that list back to the database.
 */
package com.jallevel.module.book.db.entity;

import com.jallevel.module.book.db.gen.BookChapterBeanDao;
import com.jallevel.module.book.db.gen.DaoSession;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * 收藏的书籍（书架上的书 isShelf，读过但未上架的书也存在这里）
 */
@Entity
public class CollBookBean {

    /**
     * This is the primary key, and the chapter relation matches BookChapterBean.bookId against it.
     * After a change, a fresh load no longer finds chapters stored under the old id.
     */
    @Id
    private String _id;
    private String title;
    private String author;
    private String shortIntro;
    private String cover;
    private String siteId;
    private String updated;
    private String lastReadDate;
    private String lastRead;
    /**
     * This is a primitive, so a new bean starts at index 0.
     */
    private int lastReadIndex;
    private int chaptersCount;
    private String lastChapter;
    private int isover;
    private boolean isUpdate;
    private boolean isLocal;
    private boolean isAttention;
    private boolean isShelf;

    /**
     * This is not a column. It is filled from BookChapterBean rows whose bookId matches _id. A
     * null value means not loaded yet, which is different from an empty list, which means loaded
     * with no chapters.
     */
    @ToMany(referencedJoinProperty = "bookId")
    private List<BookChapterBean> bookChapters;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Takes every persisted column but neither the chapter list nor the session. A bean built here
     * therefore has no chapters and cannot load them until a session is set.
     */
    public CollBookBean(String _id, String title, String author, String shortIntro, String cover,
            String siteId, String updated, String lastReadDate, String lastRead, int lastReadIndex,
            int chaptersCount, String lastChapter, int isover, boolean isUpdate, boolean isLocal,
            boolean isAttention, boolean isShelf) {
        this._id = _id;
        this.title = title;
        this.author = author;
        this.shortIntro = shortIntro;
        this.cover = cover;
        this.siteId = siteId;
        this.updated = updated;
        this.lastReadDate = lastReadDate;
        this.lastRead = lastRead;
        this.lastReadIndex = lastReadIndex;
        this.chaptersCount = chaptersCount;
        this.lastChapter = lastChapter;
        this.isover = isover;
        this.isUpdate = isUpdate;
        this.isLocal = isLocal;
        this.isAttention = isAttention;
        this.isShelf = isShelf;
    }

    public CollBookBean() {
    }

    /**
     * Returns the same field as getIsLocal below.
     */
    public boolean isLocal() {
        return isLocal;
    }

    /**
     * Reads the same field as getIsUpdate; setUpdate writes the same field as setIsUpdate.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getLastReadDate() {
        return lastReadDate;
    }

    public void setLastReadDate(String lastReadDate) {
        this.lastReadDate = lastReadDate;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public int getLastReadIndex() {
        return lastReadIndex;
    }

    public void setLastReadIndex(int lastReadIndex) {
        this.lastReadIndex = lastReadIndex;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getIsover() {
        return isover;
    }

    public void setIsover(int isover) {
        this.isover = isover;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public boolean getIsShelf() {
        return isShelf;
    }

    public void setIsShelf(boolean isShelf) {
        this.isShelf = isShelf;
    }

    /**
     * Installs a list directly without touching the database. Later getBookChapters calls return
     * this list until resetBookChapters clears it, and passing null makes the next call query
     * again.
     */
    public void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapters = bookChapters;
    }

    /** 章节已设置或已加载（为 true 时 getBookChapters 不查询数据库） */
    public boolean hasBookChapters() {
        // A non-null empty list also counts as loaded here.
        return bookChapters != null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<BookChapterBean> getBookChapters() {
        if (bookChapters == null) {
            final DaoSession daoSession = this.daoSession;
            // A bean made with new, or never given a session, ends here with a DaoException rather
            // than an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BookChapterBeanDao targetDao = daoSession.getBookChapterBeanDao();
            // Fetches the chapters whose bookId equals this _id, in ascending order of chapter row
            // id.
            List<BookChapterBean> bookChaptersNew = targetDao._queryCollBookBean_BookChapters(_id);
            // The query runs outside the lock, so two threads may both query; only the first
            // result is stored, and both then return that stored list.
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
        // This only drops the cached list, and reloading it on the next get still needs a session.
        bookChapters = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Until this runs with a non-null session, getBookChapters cannot load anything from the
        // database.
        this.daoSession = daoSession;
    }
}
