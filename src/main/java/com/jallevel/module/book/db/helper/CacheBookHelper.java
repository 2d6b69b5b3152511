/*
 * Tracks locally cached books in a greenDAO table keyed by novel id and removes them together with
 * their files. getsInstance fills the static session and DAO fields that the instance methods rely
 * on, so it must run before them. saveBook turns a collected book into a cache record.
 * removeBookInRx wraps file deletion, download-task removal and record deletion into one
 * Observable that does its work only when subscribed.
 */
package com.jallevel.module.book.db.helper;

import com.jallevel.module.book.common.Constant;
import com.jallevel.module.book.db.entity.CacheBookBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.gen.CacheBookBeanDao;
import com.jallevel.module.book.db.gen.DaoSession;
import com.jallevel.module.book.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class CacheBookHelper {

    private static volatile CacheBookHelper sInstance;
    private static DaoSession daoSession;
    private static CacheBookBeanDao cacheBookBeanDao;

    //双重校验锁形式
    public static CacheBookHelper getsInstance(){
        // Uses the same double-checked locking as the draft helper: sInstance is published through
        // a volatile write after the DAO fields are set.
        if (sInstance == null){
            synchronized (CollBookHelper.class){
                if (sInstance == null){
                    daoSession = DaoDbHelper.getInstance().getSession();
                    cacheBookBeanDao = daoSession.getCacheBookBeanDao();
                    sInstance = new CacheBookHelper();
                }
            }
        }
        return sInstance;
    }

    // 根据书籍ID查找缓存书籍
    public CacheBookBean findBookById(String novelId){
        // unique() returns null when the book is not cached, and saveBook relies on that.
        return cacheBookBeanDao.queryBuilder()
                .where(CacheBookBeanDao.Properties.NovelId.eq(novelId))
                .unique();
    }

    // 查询所有书籍
    public List<CacheBookBean> findAllBooks() {
        return cacheBookBeanDao.queryBuilder().list();
    }

    // 删除书籍缓存记录
    public void removeBookCache(String novelId) {
        cacheBookBeanDao.queryBuilder()
                .where(CacheBookBeanDao.Properties.NovelId.eq(novelId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    // 删除单本书籍
    public Observable<String> removeBookInRx(final CacheBookBean cacheBook){
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The steps run in order on subscription; if one throws, Observable.create routes
                // it to onError and the later steps, including the record delete, are skipped.
                FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + cacheBook.getNovelId());
                BookDownloadHelper.getsInstance().removeDownloadTask(cacheBook.getNovelId());
                CacheBookHelper.getsInstance().removeBookCache(cacheBook.getNovelId());
                // Emits one success message and then completes, so subscribers see exactly one
                // item.
                e.onNext("删除成功");
                e.onComplete();
            }
        });
    }

    // 保存书籍
    public void saveBook(CollBookBean bean){
        // The collected book's _id is used as the cache novel id. An existing record is written
        // back unchanged, so its title, author and cover are not refreshed from bean.
        CacheBookBean cacheBook = getsInstance().findBookById(bean.get_id());
        if (cacheBook == null){
            cacheBook = createCacheBookBean(bean);
        }
        cacheBookBeanDao.insertOrReplace(cacheBook);
    }

    /**
     * Copies only the id, title, author and cover; all other fields keep CacheBookBean's defaults.
     */
    private CacheBookBean createCacheBookBean(CollBookBean bean) {
        CacheBookBean cacheBook = new CacheBookBean();
        cacheBook.setNovelId(bean.get_id());
        cacheBook.setTitle(bean.getTitle());
        cacheBook.setAuthor(bean.getAuthor());
        cacheBook.setCover(bean.getCover());
        return cacheBook;
    }
}
