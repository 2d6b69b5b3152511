/*
 * Shared helper over DownloadTaskBeanDao that stores download task records and deletes all tasks
 * of a book. As in the other helpers, getsInstance fills the static session and DAO fields, so it
 * must be called before saveDownloadTask or removeDownloadTask.
 */
package com.jallevel.module.book.db.helper;

import com.jallevel.module.book.db.entity.DownloadTaskBean;
import com.jallevel.module.book.db.gen.DaoSession;
import com.jallevel.module.book.db.gen.DownloadTaskBeanDao;

/**
 * 缓存任务操作帮助类
 */
public class BookDownloadHelper {

    private static volatile BookDownloadHelper sInstance;
    private static DaoSession daoSession;
    private static DownloadTaskBeanDao downloadTaskBeanDao;

    //双重校验锁形式
    public static BookDownloadHelper getsInstance() {
        if (sInstance == null) {
            synchronized (BookDownloadHelper.class) {
                if (sInstance == null) {
                    daoSession = DaoDbHelper.getInstance().getSession();
                    downloadTaskBeanDao = daoSession.getDownloadTaskBeanDao();
                    sInstance = new BookDownloadHelper();
                }
            }
        }
        return sInstance;
    }

    public void saveDownloadTask(DownloadTaskBean bean) {
        // insertOrReplace overwrites a row with the same key, so saving a task again after each
        // status change updates its record in place.
        downloadTaskBeanDao.insertOrReplace(bean);
    }

    // 删除书籍的全部缓存任务
    public void removeDownloadTask(String bookId) {
        downloadTaskBeanDao.queryBuilder()
                .where(DownloadTaskBeanDao.Properties.BookId.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
