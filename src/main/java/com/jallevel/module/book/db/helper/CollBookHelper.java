/*
 * Manages stored books and their chapter lists. A book stays in the table after it leaves the
 * shelf, and the shelf queries filter on IsShelf. Saving a book can also replace its chapters
 * through BookChapterHelper, either in the same transaction or later on an async session. It also
 * builds sync strings from shelf books and reading records, and returns Observables that delete
 * cache files and rows only when subscribed. getsInstance must run first because every method
 * reads the static DAO fields it sets.
 */
package com.jallevel.module.book.db.helper;

import com.jallevel.module.book.common.Constant;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.BookRecordBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.gen.CollBookBeanDao;
import com.jallevel.module.book.db.gen.DaoSession;
import com.jallevel.module.book.utils.FileUtils;

import org.greenrobot.greendao.Property;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * 收藏书籍操作帮助类：书架上的书是 isShelf 的记录
 */
public class CollBookHelper {

    private static volatile CollBookHelper sInstance;
    private static DaoSession daoSession;
    private static CollBookBeanDao collBookBeanDao;

    //双重校验锁形式
    public static CollBookHelper getsInstance() {
        if (sInstance == null) {
            synchronized (CollBookHelper.class) {
                if (sInstance == null) {
                    daoSession = DaoDbHelper.getInstance().getSession();
                    collBookBeanDao = daoSession.getCollBookBeanDao();
                    sInstance = new CollBookHelper();
                }
            }
        }
        return sInstance;
    }

    // 保存书籍；设置了章节时，用它替换该书已存的章节
    public void saveBook(final CollBookBean bean) {
        // runInTx makes the book row and its chapter replacement commit or roll back together.
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                collBookBeanDao.insertOrReplace(bean);
                saveChapters(bean);
            }
        });
    }

    // 书籍本身立即写入（书架随后就会读取），章节在后台写入
    public void saveBookWithAsync(final CollBookBean bean) {
        collBookBeanDao.insertOrReplace(bean);
        // When the bean has no chapters, no async session is started and the chapters already
        // stored for the book are kept.
        if (bean.hasBookChapters()) {
            daoSession.startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    saveChapters(bean);
                }
            });
        }
    }

    public void saveBooks(final List<CollBookBean> beans) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                for (CollBookBean bean : beans) {
                    collBookBeanDao.insertOrReplace(bean);
                    saveChapters(bean);
                }
            }
        });
    }

    private void saveChapters(CollBookBean bean) {
        // When hasBookChapters() is false, the stored chapters are left as they are.
        if (!bean.hasBookChapters()) {
            return;
        }
        List<BookChapterBean> chapters = bean.getBookChapters();
        // Each chapter is stamped with the book's _id first, so the delete and insert below act on
        // the same bookId.
        for (BookChapterBean chapter : chapters) {
            chapter.setBookId(bean.get_id());
        }
        // Old chapters are deleted before the insert, so chapters missing from the new list do not
        // linger; a book stored with 120 chapters and saved with a 100-chapter list ends up with
        // 100.
        BookChapterHelper.getsInstance().removeBookChapters(bean.get_id());
        daoSession.getBookChapterBeanDao().insertOrReplaceInTx(chapters);
    }

    // 根据书籍ID查找（不论是否在书架上）
    public CollBookBean findBookById(String id) {
        // Returns null if no row has this id and throws if several do, whether or not the book is
        // on the shelf.
        return collBookBeanDao.queryBuilder()
                .where(CollBookBeanDao.Properties._id.eq(id))
                .unique();
    }

    // 书架上的全部书籍
    public List<CollBookBean> findAllBooks() {
        return collBookBeanDao.queryBuilder()
                .where(CollBookBeanDao.Properties.IsShelf.eq(true))
                .orderDesc(CollBookBeanDao.Properties.LastReadDate)
                .list();
    }

    // 书架上的非本地书籍（list() 返回 ArrayList）
    public List<CollBookBean> findAllBooksWithoutLocal() {
        return collBookBeanDao.queryBuilder()
                .where(CollBookBeanDao.Properties.IsShelf.eq(true),
                        CollBookBeanDao.Properties.IsLocal.eq(false))
                .orderDesc(CollBookBeanDao.Properties.LastReadDate)
                .list();
    }

    // 书架书籍：特别关注的在前（共 findAttentionBookNum 本），各自按 property 倒序
    public List<CollBookBean> findAndSortAllBooks(Property property) {
        // IsAttention sorted descending puts true rows before false ones, and each group is then
        // ordered by property descending.
        return collBookBeanDao.queryBuilder()
                .where(CollBookBeanDao.Properties.IsShelf.eq(true))
                .orderDesc(CollBookBeanDao.Properties.IsAttention, property)
                .list();
    }

    public int findAttentionBookNum(Property property) {
        // Counts shelf books marked for attention, which are the rows that lead the list from
        // findAndSortAllBooks.
        return (int) collBookBeanDao.queryBuilder()
                .where(CollBookBeanDao.Properties.IsShelf.eq(true),
                        CollBookBeanDao.Properties.IsAttention.eq(true))
                .count();
    }

    public List<CollBookBean> findAttentionBooks(Property property) {
        return findShelfBooks(true, property);
    }

    public List<CollBookBean> findNormalBooks(Property property) {
        return findShelfBooks(false, property);
    }

    /**
     * Shared by findAttentionBooks and findNormalBooks, which differ only in the attention value
     * they pass.
     */
    private List<CollBookBean> findShelfBooks(boolean attention, Property property) {
        return collBookBeanDao.queryBuilder()
                .where(CollBookBeanDao.Properties.IsShelf.eq(true),
                        CollBookBeanDao.Properties.IsAttention.eq(attention))
                .orderDesc(property)
                .list();
    }

    // 同步书架用：{"书籍id":"阅读记录的cid", ...}
    public String getNovelIdAndCidJson() {
        JSONObject json = new JSONObject();
        try {
            // Local books are skipped, and each remaining shelf book costs one record query.
            for (CollBookBean bean : findAllBooksWithoutLocal()) {
                BookRecordBean record = BookRecordHelper.getsInstance().findBookRecordById(bean.get_id());
                // A missing record or cid maps to "", so every non-local shelf book appears as a
                // key; book "a" with cid "12" and book "b" without a record give
                // {"a":"12","b":""}.
                json.put(bean.get_id(), record == null || record.getCid() == null ? "" : record.getCid());
            }
        } catch (JSONException e) {
            // A JSONException is only logged, and the JSON built so far is still returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    // 书架上的书籍id，以逗号分隔
    public String getShelfBookIdWithString() {
        StringBuilder ids = new StringBuilder();
        for (CollBookBean bean : findAllBooksWithoutLocal()) {
            // A separator goes before every id except the first, so three books give "a,b,c" and
            // an empty shelf gives "".
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(bean.get_id());
        }
        return ids.toString();
    }

    // 删除书籍：缓存文件、章节和书籍记录
    public Observable<String> removeBookInRx(final CollBookBean bean) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Nothing runs until subscription; the steps run in order (cache folder, chapters,
                // book row), and an exception skips the remaining steps and reaches onError.
                FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + bean.get_id());
                BookChapterHelper.getsInstance().removeBookChapters(bean.get_id());
                collBookBeanDao.deleteByKey(bean.get_id());
                e.onNext("删除成功");
                e.onComplete();
            }
        });
    }

    // 移出书架（记录保留），调用时立即执行
    public void removeBookInRxFromShelf(CollBookBean bean) {
        // The passed object is changed as well, so callers holding it see the new flag without
        // reloading.
        bean.setIsShelf(false);
        // The stored row is reloaded and only IsShelf is changed, so other unsaved edits on the
        // passed bean are not written.
        CollBookBean stored = findBookById(bean.get_id());
        if (stored != null) {
            stored.setIsShelf(false);
            // update() needs an existing row, which is why the null check is there; a book that
            // was never stored is left alone.
            collBookBeanDao.update(stored);
        }
    }

    // 删除书籍的缓存：缓存文件、章节和缓存记录
    public Observable<String> removeBookCacheInRx(final CollBookBean bean) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Unlike removeBookInRx, this keeps the book row and removes only the cache record
                // through CacheBookHelper.
                FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + bean.get_id());
                BookChapterHelper.getsInstance().removeBookChapters(bean.get_id());
                CacheBookHelper.getsInstance().removeBookCache(bean.get_id());
                e.onNext("删除成功");
                e.onComplete();
            }
        });
    }
}
