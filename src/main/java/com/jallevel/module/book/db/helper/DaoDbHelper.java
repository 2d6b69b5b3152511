/*
 * Lazily opens one writable SQLite database through MySQLiteOpenHelper, wraps it in a greenDAO
 * DaoMaster and keeps one shared DaoSession, all reached through the getInstance singleton.
 */
package com.jallevel.module.book.db.helper;

import android.database.sqlite.SQLiteDatabase;

import com.jallevel.common.base.MyApp;
import com.jallevel.module.book.db.gen.DaoMaster;
import com.jallevel.module.book.db.gen.DaoSession;

/**
 * Description:
 * <p>
 *     DaoDbHelper 用于管理sqlite数据库 DaoSession 的创建与维护
 * </p>
 */
public class DaoDbHelper {
    /**
     * volatile lets the double-checked lock in getInstance hand a fully constructed helper to
     * other threads.
     */
    private static volatile DaoDbHelper sInstance;

    private SQLiteDatabase mDb;

    private DaoMaster mDaoMaster;

    private DaoSession mSession;

    private DaoDbHelper() {
        // Opening the database here runs table creation or the onUpgrade migration before any
        // session exists.
        mDb = new MySQLiteOpenHelper(MyApp.getAppContext(), "KuaiYanKanShu_DB", null).getWritableDatabase();
        mDaoMaster = new DaoMaster(mDb);
        mSession = mDaoMaster.newSession();
    }

    public static DaoDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DaoDbHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }

    public SQLiteDatabase getDatabase(){
        return mDb;
    }

    public DaoSession getNewSession() {
        return mDaoMaster.newSession();
    }
}
