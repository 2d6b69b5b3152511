/*
 * Shared helper over BookRecordBeanDao that finds, saves and deletes a book's reading record by
 * book id; getsInstance sets the static DAO fields the methods rely on.
 */
package com.jallevel.module.book.db.helper;

import com.jallevel.module.book.db.entity.BookRecordBean;
import com.jallevel.module.book.db.gen.BookRecordBeanDao;
import com.jallevel.module.book.db.gen.DaoSession;

/**
 * 阅读记录操作帮助类
 */
public class BookRecordHelper {

    private static volatile BookRecordHelper sInstance;
    private static DaoSession daoSession;
    private static BookRecordBeanDao bookRecordBeanDao;

    //双重校验锁形式
    public static BookRecordHelper getsInstance() {
        if (sInstance == null) {
            synchronized (BookRecordHelper.class) {
                if (sInstance == null) {
                    daoSession = DaoDbHelper.getInstance().getSession();
                    bookRecordBeanDao = daoSession.getBookRecordBeanDao();
                    sInstance = new BookRecordHelper();
                }
            }
        }
        return sInstance;
    }

    public BookRecordBean findBookRecordById(String bookId) {
        // Returns null when the book has no record and throws if more than one row has that
        // bookId.
        return bookRecordBeanDao.queryBuilder()
                .where(BookRecordBeanDao.Properties.BookId.eq(bookId))
                .unique();
    }

    public void saveRecordBook(BookRecordBean bean) {
        bookRecordBeanDao.insertOrReplace(bean);
    }

    public void removeBook(String bookId) {
        // Deletes by primary key, while findBookRecordById filters on the BookId property.
        bookRecordBeanDao.deleteByKey(bookId);
    }
}
