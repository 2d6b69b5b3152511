/*
 * Lazily creates one shared helper that wraps the session's BookChapterBeanDao for chapter
 * queries, saves and deletes. getsInstance must run before any instance method, because it fills
 * the static daoSession and DAO fields that every method reads. Most lookups filter by bookId and
 * order by row Id, so "first" means the earliest stored row.
 */
package com.jallevel.module.book.db.helper;

import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.gen.BookChapterBeanDao;
import com.jallevel.module.book.db.gen.DaoSession;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * 书籍目录（章节）操作帮助类
 */
public class BookChapterHelper {

    private static volatile BookChapterHelper sInstance;
    private static DaoSession daoSession;
    private static BookChapterBeanDao bookChapterBeanDao;

    //双重校验锁形式
    public static BookChapterHelper getsInstance() {
        // Double-checked locking works here because the volatile sInstance is written after the
        // static DAO fields, so a thread that sees it non-null also sees those fields.
        if (sInstance == null) {
            synchronized (BookChapterHelper.class) {
                if (sInstance == null) {
                    daoSession = DaoDbHelper.getInstance().getSession();
                    bookChapterBeanDao = daoSession.getBookChapterBeanDao();
                    sInstance = new BookChapterHelper();
                }
            }
        }
        return sInstance;
    }

    // 根据章节cid查找（有重复时取第一个）
    public BookChapterBean findBookChapterByCid(String bookId, String cid) {
        // Without limit(1), unique() would throw when several rows match; it returns null when
        // none match.
        return bookChapterBeanDao.queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId),
                        BookChapterBeanDao.Properties.Cid.eq(cid))
                .orderAsc(BookChapterBeanDao.Properties.Id)
                .limit(1)
                .unique();
    }

    // 根据章节index(oid)查找
    public BookChapterBean findBookChapterByIndex(String bookId, String index) {
        // Index is compared with the string argument exactly as given; returns null when no
        // chapter matches.
        return bookChapterBeanDao.queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId),
                        BookChapterBeanDao.Properties.Index.eq(index))
                .orderAsc(BookChapterBeanDao.Properties.Id)
                .limit(1)
                .unique();
    }

    // 已缓存的章节
    public List<BookChapterBean> findBookChapterWithCacheByBookId(String bookId) {
        return bookChapterBeanDao.queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId),
                        BookChapterBeanDao.Properties.IsCache.eq(true))
                .orderAsc(BookChapterBeanDao.Properties.Id)
                .list();
    }

    // 书籍的全部章节，按目录顺序
    public Observable<List<BookChapterBean>> findBookChaptersInRx(final String bookId) {
        // The query runs only on subscription, on whatever scheduler the subscriber picks, and
        // emits one list before completing.
        return Observable.create(new ObservableOnSubscribe<List<BookChapterBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BookChapterBean>> e) throws Exception {
                e.onNext(bookChapterBeanDao._queryCollBookBean_BookChapters(bookId));
                e.onComplete();
            }
        });
    }

    public void saveBookChapter(BookChapterBean bean) {
        bookChapterBeanDao.insertOrReplace(bean);
    }

    public void saveBookChaptersWithAsync(List<BookChapterBean> beans) {
        // Returns before the write happens; the async session performs it later in one
        // transaction, so a read made right away may not see these chapters.
        daoSession.startAsyncSession().insertOrReplaceInTx(BookChapterBean.class, beans);
    }

    public void updateBookChapters(List<BookChapterBean> beans) {
        bookChapterBeanDao.updateInTx(beans);
    }

    public void removeBookChapters(String bookId) {
        // Deletes in SQL without loading the rows; chapter objects already held in the DAO's
        // identity scope stay cached, so a later load by key may return a stale object.
        bookChapterBeanDao.queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
