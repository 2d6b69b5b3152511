/*
 * Ties the book module's DAO classes to one database: the constructor registers each DAO class at
 * schema version 24, newSession builds a DaoSession from the collected configs, and the static
 * helpers create or drop every table by calling each DAO's createTable or dropTable in the same
 * order. OpenHelper creates all tables when the database is first made, and DevOpenHelper, on
 * upgrade, drops every table and recreates it empty, discarding stored rows. newDevSession chains
 * these steps: open a writable database through DevOpenHelper, wrap it in a DaoMaster and return a
 * session.
 */
package com.jallevel.module.book.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 24): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to both open helpers and to the base master; raising it makes an existing database
     * run onUpgrade, which in DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 24;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 251, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each DAO creates its own table; ifNotExists passes through unchanged, so with false this
        // stops at the first table that already exists, leaving the ones created before it in
        // place.
        com.jallevel.module.book.db.gen.BookInfoBeanDao.createTable(db, ifNotExists);
        com.jallevel.module.book.db.gen.BookShelfBeanDao.createTable(db, ifNotExists);
        com.jallevel.module.book.db.gen.BookContentBeanDao.createTable(db, ifNotExists);
        com.jallevel.module.book.db.gen.ChapterListBeanDao.createTable(db, ifNotExists);
        com.jallevel.module.book.db.gen.BookListDraftBeanDao.createTable(db, ifNotExists);
        com.jallevel.module.book.db.gen.DownloadTaskBeanDao.createTable(db, ifNotExists);
        com.jallevel.module.book.db.gen.UserBeanDao.createTable(db, ifNotExists);
        com.jallevel.module.book.db.gen.HistoryReadBeanDao.createTable(db, ifNotExists);
        com.jallevel.module.book.db.gen.CollBookBeanDao.createTable(db, ifNotExists);
        com.jallevel.module.book.db.gen.BookRecordBeanDao.createTable(db, ifNotExists);
        com.jallevel.module.book.db.gen.CacheBookBeanDao.createTable(db, ifNotExists);
        com.jallevel.module.book.db.gen.BookChapterBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 252, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists true, as onUpgrade uses, this also runs when some tables were never
        // created.
        com.jallevel.module.book.db.gen.BookInfoBeanDao.dropTable(db, ifExists);
        com.jallevel.module.book.db.gen.BookShelfBeanDao.dropTable(db, ifExists);
        com.jallevel.module.book.db.gen.BookContentBeanDao.dropTable(db, ifExists);
        com.jallevel.module.book.db.gen.ChapterListBeanDao.dropTable(db, ifExists);
        com.jallevel.module.book.db.gen.BookListDraftBeanDao.dropTable(db, ifExists);
        com.jallevel.module.book.db.gen.DownloadTaskBeanDao.dropTable(db, ifExists);
        com.jallevel.module.book.db.gen.UserBeanDao.dropTable(db, ifExists);
        com.jallevel.module.book.db.gen.HistoryReadBeanDao.dropTable(db, ifExists);
        com.jallevel.module.book.db.gen.CollBookBeanDao.dropTable(db, ifExists);
        com.jallevel.module.book.db.gen.BookRecordBeanDao.dropTable(db, ifExists);
        com.jallevel.module.book.db.gen.CacheBookBeanDao.dropTable(db, ifExists);
        com.jallevel.module.book.db.gen.BookChapterBeanDao.dropTable(db, ifExists);
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {

        /**
         * This nested class's own patch hook, separate from DaoMaster's, consulted by onUpgrade.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * oldVersion and newVersion are only logged: every table is dropped with IF EXISTS and
         * rebuilt through onCreate, so moving from version 23 to 24 loses all stored rows.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 256, new Class[]{Database.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // onCreate creates with ifNotExists false, which succeeds here only because the drop
            // above ran first.
            onCreate(db);
        }
    }
    
    /** Calls {@link #createAllTables} if the tables do not yet exist. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Passes SCHEMA_VERSION so the platform helper compares it with the stored version to
         * choose between onCreate and onUpgrade.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Creates every table with ifNotExists false, so it expects a database that has none of
         * them yet.
         */
        @Override
        public void onCreate(Database db) {
            if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 257, new Class[]{Database.class}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Opens the database with a {@link DevOpenHelper} and returns a new session with the default {@link IdentityScopeType#Session} scope. */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and DaoMaster and opens the database writable; the Session
        // identity scope means one key loaded twice in the same session gives one entity object.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 253, new Class[]{Context.class, String.class}, DaoSession.class);
        if (proxyResult.isSupported) {
            return (DaoSession) proxyResult.result;
        }
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Wraps a plain Android database in greenDAO's StandardDatabase and delegates to the Database
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base keeps the database and version; the registrations that follow fill
        // daoConfigMap, which both newSession overloads hand to each new DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BookInfoBeanDao.class);
        registerDaoClass(BookShelfBeanDao.class);
        registerDaoClass(BookContentBeanDao.class);
        registerDaoClass(ChapterListBeanDao.class);
        registerDaoClass(BookListDraftBeanDao.class);
        registerDaoClass(DownloadTaskBeanDao.class);
        registerDaoClass(UserBeanDao.class);
        registerDaoClass(HistoryReadBeanDao.class);
        registerDaoClass(CollBookBeanDao.class);
        registerDaoClass(BookRecordBeanDao.class);
        registerDaoClass(CacheBookBeanDao.class);
        registerDaoClass(BookChapterBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 254, new Class[0], DaoSession.class);
        if (proxyResult.isSupported) {
            return (DaoSession) proxyResult.result;
        }
        // Uses the Session identity scope; the overload below takes another scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 255, new Class[]{IdentityScopeType.class}, DaoSession.class);
        if (proxyResult.isSupported) {
            return (DaoSession) proxyResult.result;
        }
        // Each call gives a new session over the same database and the same registered configs.
        return new DaoSession(db, type, daoConfigMap);
    }    
}
