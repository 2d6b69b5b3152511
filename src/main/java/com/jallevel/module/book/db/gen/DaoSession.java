/*
 * Holds one data-access object for each of twelve entity tables, all over a single database
 * connection. The constructor works through each table in four steps. It copies that table's
 * shared DaoConfig from the supplied map, gives the copy an identity scope of the requested type,
 * builds the DAO around that copy and this session, and registers the DAO under its entity class
 * so the session's generic entity calls can find it. Callers reach a specific DAO through its
 * getter, and clear() empties every table's identity scope at once.
 */
package com.jallevel.module.book.db.gen;

import com.jallevel.module.book.common.bean.BookContentBean;
import com.jallevel.module.book.common.bean.BookInfoBean;
import com.jallevel.module.book.common.bean.BookShelfBean;
import com.jallevel.module.book.common.bean.ChapterListBean;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.BookListDraftBean;
import com.jallevel.module.book.db.entity.BookRecordBean;
import com.jallevel.module.book.db.entity.CacheBookBean;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.entity.DownloadTaskBean;
import com.jallevel.module.book.db.entity.HistoryReadBean;
import com.jallevel.module.book.db.entity.UserBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Passed to PatchProxy at the top of clear(); when PatchProxy reports the call as supported,
     * clear() returns without touching any identity scope.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Per-session copies of each table's configuration. Each copy owns that table's identity
     * scope, which is why clear() works on these configs and not on the DAOs.
     */
    private final DaoConfig bookInfoBeanDaoConfig;
    private final DaoConfig bookShelfBeanDaoConfig;
    private final DaoConfig bookContentBeanDaoConfig;
    private final DaoConfig chapterListBeanDaoConfig;
    private final DaoConfig bookListDraftBeanDaoConfig;
    private final DaoConfig downloadTaskBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig historyReadBeanDaoConfig;
    private final DaoConfig collBookBeanDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig cacheBookBeanDaoConfig;
    private final DaoConfig bookChapterBeanDaoConfig;

    /**
     * One DAO per entity, built once in the constructor and returned unchanged by the getters, so
     * every caller of a given getter shares the same instance and its cache.
     */
    private final BookInfoBeanDao bookInfoBeanDao;
    private final BookShelfBeanDao bookShelfBeanDao;
    private final BookContentBeanDao bookContentBeanDao;
    private final ChapterListBeanDao chapterListBeanDao;
    private final BookListDraftBeanDao bookListDraftBeanDao;
    private final DownloadTaskBeanDao downloadTaskBeanDao;
    private final UserBeanDao userBeanDao;
    private final HistoryReadBeanDao historyReadBeanDao;
    private final CollBookBeanDao collBookBeanDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final CacheBookBeanDao cacheBookBeanDao;
    private final BookChapterBeanDao bookChapterBeanDao;

    /**
     * daoConfigMap needs an entry for each of the twelve DAO classes. A missing entry makes get
     * return null, and the clone call then throws NullPointerException before any DAO is built.
     * The same identity scope type is applied to every table.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session before any DAO exists.
        super(db);

        // Cloning keeps the identity scope created on the next line private to this session.
        // Initialising the shared map entry directly would let two sessions built from the same
        // map see each other's cached entities.
        bookInfoBeanDaoConfig = daoConfigMap.get(BookInfoBeanDao.class).clone();
        bookInfoBeanDaoConfig.initIdentityScope(type);

        bookShelfBeanDaoConfig = daoConfigMap.get(BookShelfBeanDao.class).clone();
        bookShelfBeanDaoConfig.initIdentityScope(type);

        bookContentBeanDaoConfig = daoConfigMap.get(BookContentBeanDao.class).clone();
        bookContentBeanDaoConfig.initIdentityScope(type);

        chapterListBeanDaoConfig = daoConfigMap.get(ChapterListBeanDao.class).clone();
        chapterListBeanDaoConfig.initIdentityScope(type);

        bookListDraftBeanDaoConfig = daoConfigMap.get(BookListDraftBeanDao.class).clone();
        bookListDraftBeanDaoConfig.initIdentityScope(type);

        downloadTaskBeanDaoConfig = daoConfigMap.get(DownloadTaskBeanDao.class).clone();
        downloadTaskBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        historyReadBeanDaoConfig = daoConfigMap.get(HistoryReadBeanDao.class).clone();
        historyReadBeanDaoConfig.initIdentityScope(type);

        collBookBeanDaoConfig = daoConfigMap.get(CollBookBeanDao.class).clone();
        collBookBeanDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        cacheBookBeanDaoConfig = daoConfigMap.get(CacheBookBeanDao.class).clone();
        cacheBookBeanDaoConfig.initIdentityScope(type);

        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, and each receives this
        // session; DownloadTaskBeanDao, for example, passes it on to the entities it attaches.
        bookInfoBeanDao = new BookInfoBeanDao(bookInfoBeanDaoConfig, this);
        bookShelfBeanDao = new BookShelfBeanDao(bookShelfBeanDaoConfig, this);
        bookContentBeanDao = new BookContentBeanDao(bookContentBeanDaoConfig, this);
        chapterListBeanDao = new ChapterListBeanDao(chapterListBeanDaoConfig, this);
        bookListDraftBeanDao = new BookListDraftBeanDao(bookListDraftBeanDaoConfig, this);
        downloadTaskBeanDao = new DownloadTaskBeanDao(downloadTaskBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        historyReadBeanDao = new HistoryReadBeanDao(historyReadBeanDaoConfig, this);
        collBookBeanDao = new CollBookBeanDao(collBookBeanDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        cacheBookBeanDao = new CacheBookBeanDao(cacheBookBeanDaoConfig, this);
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);

        // Registration keys each DAO by its entity class. A session call given a DownloadTaskBean
        // object, for instance, is routed to downloadTaskBeanDao through this mapping, and an
        // entity class not listed here has no DAO in this session.
        registerDao(BookInfoBean.class, bookInfoBeanDao);
        registerDao(BookShelfBean.class, bookShelfBeanDao);
        registerDao(BookContentBean.class, bookContentBeanDao);
        registerDao(ChapterListBean.class, chapterListBeanDao);
        registerDao(BookListDraftBean.class, bookListDraftBeanDao);
        registerDao(DownloadTaskBean.class, downloadTaskBeanDao);
        registerDao(UserBean.class, userBeanDao);
        registerDao(HistoryReadBean.class, historyReadBeanDao);
        registerDao(CollBookBean.class, collBookBeanDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(CacheBookBean.class, cacheBookBeanDao);
        registerDao(BookChapterBean.class, bookChapterBeanDao);
    }

    /**
     * Empties the cached entities of all twelve tables, so later loads build fresh objects from
     * the database instead of returning instances loaded earlier. The rows themselves are
     * untouched.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 258, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        bookInfoBeanDaoConfig.clearIdentityScope();
        bookShelfBeanDaoConfig.clearIdentityScope();
        bookContentBeanDaoConfig.clearIdentityScope();
        chapterListBeanDaoConfig.clearIdentityScope();
        bookListDraftBeanDaoConfig.clearIdentityScope();
        downloadTaskBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
        historyReadBeanDaoConfig.clearIdentityScope();
        collBookBeanDaoConfig.clearIdentityScope();
        bookRecordBeanDaoConfig.clearIdentityScope();
        cacheBookBeanDaoConfig.clearIdentityScope();
        bookChapterBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor; none creates a DAO or checks any
     * state.
     */
    public BookInfoBeanDao getBookInfoBeanDao() {
        return bookInfoBeanDao;
    }

    public BookShelfBeanDao getBookShelfBeanDao() {
        return bookShelfBeanDao;
    }

    public BookContentBeanDao getBookContentBeanDao() {
        return bookContentBeanDao;
    }

    public ChapterListBeanDao getChapterListBeanDao() {
        return chapterListBeanDao;
    }

    public BookListDraftBeanDao getBookListDraftBeanDao() {
        return bookListDraftBeanDao;
    }

    public DownloadTaskBeanDao getDownloadTaskBeanDao() {
        return downloadTaskBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public HistoryReadBeanDao getHistoryReadBeanDao() {
        return historyReadBeanDao;
    }

    public CollBookBeanDao getCollBookBeanDao() {
        return collBookBeanDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public CacheBookBeanDao getCacheBookBeanDao() {
        return cacheBookBeanDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }
}
