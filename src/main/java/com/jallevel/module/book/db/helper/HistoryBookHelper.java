/*
 * Keeps the reading-history table. saveBook adds a book or refreshes its last-read time, and
 * deletes the oldest row once fifty rows are stored. The query methods return history newest first
 * or join novel ids into comma-separated strings. The DAO and session are static and are set only
 * inside getsInstance, so instance methods rely on that call having run first.
 */
package com.jallevel.module.book.db.helper;

import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.entity.HistoryReadBean;
import com.jallevel.module.book.db.gen.DaoSession;
import com.jallevel.module.book.db.gen.HistoryReadBeanDao;
import com.jallevel.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * Description:
 * <p>
 *     HistoryBookHelper,历史记录操作帮助类
 * </p>
 */
public class HistoryBookHelper {

    private static volatile HistoryBookHelper sInstance;

    private static DaoSession daoSession;
    private static HistoryReadBeanDao historyReadBeanDao;

    public static HistoryBookHelper getsInstance() {
        if (sInstance == null) {
            synchronized (CollBookHelper.class) {
                if (sInstance == null) {
                    // Fetching the shared session inside the lock sets the static DAO once, before
                    // the instance is published.
                    daoSession = DaoDbHelper.getInstance().getSession();
                    historyReadBeanDao = daoSession.getHistoryReadBeanDao();
                    sInstance = new HistoryBookHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 根据bookid，查询历史记录表中是否存在
     */
    private HistoryReadBean findBookById(String bookId) {
        // unique() yields null when no row has this novel id, which saveBook treats as a new
        // entry.
        return historyReadBeanDao.queryBuilder()
                .where(HistoryReadBeanDao.Properties.NovelId.eq(bookId))
                .unique();
    }

    /**
     * 找到所有的历史记录，按照时间倒序
     */
    public List<HistoryReadBean> findAllBooksByTime() {
        return historyReadBeanDao.queryBuilder()
                .orderDesc(HistoryReadBeanDao.Properties.LastReadTime)
                .list();
    }

    /**
     * 取出浏览过得小说id
     */
    public String getAllBooksId() {
        String id = "";
        List<HistoryReadBean> list = findAllBooksByTime();
        // Joins ids in newest-first order with commas, so ids A, B, C give "A,B,C", with no
        // leading comma before the first id.
        for (int i = 0; i < list.size(); i++) {
            HistoryReadBean bean = list.get(i);
            if (i == 0) {
                id += bean.getNovelId();
            } else {
                id = id + "," + bean.getNovelId();
            }
        }
        return id;
    }

    /**
     * 根据Bean，来移除历史记录
     */
    public Observable<String> removeBookInRx(HistoryReadBean bean) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // 从数据库中删除
                historyReadBeanDao.delete(bean);
                // The delete runs inside subscribe, so nothing is removed until the Observable is
                // subscribed.
                e.onNext("删除成功");
                e.onComplete();
            }
        });
    }

    /**
     * 保存数据
     */
    public void saveBook(CollBookBean bean){
        HistoryReadBean historyReadBean = getsInstance().findBookById(bean.get_id());
        // 如果不存在就加入历史记录
        if (historyReadBean == null) {
            historyReadBean = createHistoryReadBean(bean);

            List<HistoryReadBean> list = findAllBooksByTime();
            // The list is newest first, so its last element is the oldest read. With 50 rows
            // stored, one row is deleted before the new insert, which keeps the count at 50.
            if (list.size() >= 50) {
                // 移除最后一本书
                removeBookInRx(list.get(list.size() - 1)).subscribe();
            }
        }
        // Both new and existing rows get the current time, which moves the book to the head of
        // findAllBooksByTime.
        historyReadBean.setLastReadTime(DateUtils.getCurTimeLong());

        historyReadBeanDao.insertOrReplace(historyReadBean);
    }

    /**
     * 将 CollBookBean 的字段复制到 HistoryReadBean 中，属性相同的字段
     */
    private HistoryReadBean createHistoryReadBean(CollBookBean beans) {
        HistoryReadBean historyReadBean = new HistoryReadBean();
        historyReadBean.setNovelId(beans.get_id());
        historyReadBean.setTitle(beans.getTitle());
        historyReadBean.setAuthor(beans.getAuthor());
        historyReadBean.setCover(beans.getCover());
        return historyReadBean;
    }

    /**
     * 取出浏览过得小说id (最终只取5个)
     */
    public String getHistoryBookIdWithString() {
        String id = "";
        List<HistoryReadBean> list = findAllBooksByTime();
        // Joins ids the same way as getAllBooksId, but stops after the five most recent entries.
        for (int i = 0; i < list.size() && i < 5; i++) {
            HistoryReadBean bean = list.get(i);
            if (i == 0) {
                id += bean.getNovelId();
            } else {
                id = id + "," + bean.getNovelId();
            }
        }
        return id;
    }
}
