/*
 * Opens the greenDAO database. When the stored schema version is older than the current one, it
 * migrates every listed book-module table instead of discarding its rows.
 */
package com.jallevel.module.book.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.jallevel.module.book.db.gen.BookChapterBeanDao;
import com.jallevel.module.book.db.gen.BookListDraftBeanDao;
import com.jallevel.module.book.db.gen.BookRecordBeanDao;
import com.jallevel.module.book.db.gen.CacheBookBeanDao;
import com.jallevel.module.book.db.gen.CollBookBeanDao;
import com.jallevel.module.book.db.gen.DaoMaster;
import com.jallevel.module.book.db.gen.DownloadTaskBeanDao;
import com.jallevel.module.book.db.gen.HistoryReadBeanDao;
import com.jallevel.module.book.db.gen.UserBeanDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper copies the rows of the listed DAO tables into temporary tables, drops
        // and recreates the schema through the two listener callbacks, then copies back the rows
        // whose columns still exist.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // ifNotExists and ifExists are passed in by MigrationHelper, so creation and
                // dropping skip tables that are already present or already gone.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, BookChapterBeanDao.class,BookListDraftBeanDao.class, BookRecordBeanDao.class
                            ,CacheBookBeanDao.class, CollBookBeanDao.class, DownloadTaskBeanDao.class
                            ,HistoryReadBeanDao.class, UserBeanDao.class);

    }

}
