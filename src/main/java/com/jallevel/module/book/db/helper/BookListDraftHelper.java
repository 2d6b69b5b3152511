/*
 * Stores book-list drafts through one shared greenDAO DAO and caps saves at ten drafts by evicting
 * one before inserting. getsInstance must be called first, because it fills the static session and
 * DAO fields that every instance method uses. saveDraft and canSave both count the list returned
 * by findAllDraft.
 */
package com.jallevel.module.book.db.helper;

import com.jallevel.module.book.db.entity.BookListDraftBean;
import com.jallevel.module.book.db.gen.BookListDraftBeanDao;
import com.jallevel.module.book.db.gen.DaoSession;

import java.util.List;

public class BookListDraftHelper {

    private static volatile BookListDraftHelper sInstance;
    private static DaoSession daoSession;
    private static BookListDraftBeanDao bookListDraftBeanDao;

    //双重校验锁形式
    public static BookListDraftHelper getsInstance(){
        // The instance is checked both outside and inside the lock, so only the first caller
        // builds it; the volatile write of sInstance comes after the DAO fields are set, so
        // threads that skip the lock see them filled.
        if (sInstance == null){
            synchronized (CollBookHelper.class){
                if (sInstance == null){
                    daoSession = DaoDbHelper.getInstance().getSession();
                    bookListDraftBeanDao = daoSession.getBookListDraftBeanDao();
                    sInstance = new BookListDraftHelper();
                }
            }
        }
        return sInstance;
    }

    // 查找单个草稿
    public BookListDraftBean findDraftById(long id){
        // unique() yields null when no draft has this id.
        return bookListDraftBeanDao.queryBuilder()
                .where(BookListDraftBeanDao.Properties._id.eq(id))
                .unique();
    }

    // 保存草稿，超过10条时删除最早的一条
    public void saveDraft(BookListDraftBean bean){
        List<BookListDraftBean> list = findAllDraft();
        // findAllDraft sorts by _id descending, so the last element has the smallest _id; with 10
        // stored drafts that one is deleted before the insert, leaving 10. Only one draft is
        // removed even when more than ten exist.
        if (list.size() >= 10){
            removeDraft(list.get(list.size()-1));
        }
        // insertOrReplace overwrites a draft whose _id already exists instead of adding a row.
        bookListDraftBeanDao.insertOrReplace(bean);
    }



    // 是否还能继续保存草稿
    public boolean canSave() {
        // Uses the same ten-draft limit as saveDraft: 9 stored gives true, 10 gives false.
        if (findAllDraft().size() < 10){
            return true;
        }
        return false;
    }

    // 更新数据
    public void updtaDraft(BookListDraftBean bean){
        // update targets the row by the bean's key, so the bean must already be stored.
        bookListDraftBeanDao.update(bean);
    }

    // 删除草稿
    public void removeDraft(BookListDraftBean bean){
        // Deletes through a delete query on _id rather than a DAO entity delete, so only the
        // bean's id needs to be set.
        bookListDraftBeanDao.queryBuilder()
                .where(BookListDraftBeanDao.Properties._id.eq(bean.get_id()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    // 根据ID删除草稿
    public void removeDraftById(long id){
        bookListDraftBeanDao.queryBuilder()
                .where(BookListDraftBeanDao.Properties._id.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    // 查找全部草稿
    public List<BookListDraftBean> findAllDraft(){
        return bookListDraftBeanDao.queryBuilder()
                .orderDesc(BookListDraftBeanDao.Properties._id)
                .list();
    }

}
