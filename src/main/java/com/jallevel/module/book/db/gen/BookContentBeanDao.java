/*
 * Maps BookContentBean objects to rows of the BOOK_CONTENT_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the chapter URL string. Column positions are fixed by the Properties
 * ordinals, and createTable, both bindValues overloads and both readEntity methods use that same
 * order: ordinal n is bind index n+1 and cursor column offset+n. Writes go through bindValues and
 * reads through readKey and readEntity. The key methods let the base class identify each entity by
 * its URL.
 */
package com.jallevel.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallevel.module.book.common.bean.BookContentBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_CONTENT_BEAN".
 */
public class BookContentBeanDao extends AbstractDao<BookContentBean, String> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out again in their
     * SQL.
     */
    public static final String TABLENAME = "BOOK_CONTENT_BEAN";

    /**
     * Properties of entity BookContentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name; this is the key column, so its ordinal 0 is the column readKey reads.
         */
        public final static Property DurChapterUrl = new Property(0, String.class, "durChapterUrl", true, "DUR_CHAPTER_URL");
        /**
         * A Java int stored as INTEGER NOT NULL, so reads of it skip the isNull check.
         */
        public final static Property DurChapterIndex = new Property(1, int.class, "durChapterIndex", false, "DUR_CHAPTER_INDEX");
        public final static Property DurChapterContent = new Property(2, String.class, "durChapterContent", false, "DUR_CHAPTER_CONTENT");
    }


    public BookContentBeanDao(DaoConfig config) {
        super(config);
    }

    public BookContentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "BOOK_CONTENT_BEAN", so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CONTENT_BEAN\" (" + //
                "\"DUR_CHAPTER_URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: durChapterUrl
                "\"DUR_CHAPTER_INDEX\" INTEGER NOT NULL ," + // 1: durChapterIndex
                "\"DUR_CHAPTER_CONTENT\" TEXT);"); // 2: durChapterContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CONTENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookContentBean entity) {
        // The statement is reused from one entity to the next; clearing first makes every
        // parameter skipped below NULL, so a null field never keeps the previous entity's value.
        stmt.clearBindings();
 
        String durChapterUrl = entity.getDurChapterUrl();
        if (durChapterUrl != null) {
            // A null URL stays unbound, so the row gets NULL in a NOT NULL primary key and SQLite
            // rejects it.
            stmt.bindString(1, durChapterUrl);
        }
        // The primitive int is widened to long and always bound, because it cannot be null.
        stmt.bindLong(2, entity.getDurChapterIndex());
 
        String durChapterContent = entity.getDurChapterContent();
        if (durChapterContent != null) {
            stmt.bindString(3, durChapterContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookContentBean entity) {
        // Binds exactly as the DatabaseStatement overload does, for Android's own SQLiteStatement;
        // the two must keep the same indices.
        stmt.clearBindings();
 
        String durChapterUrl = entity.getDurChapterUrl();
        if (durChapterUrl != null) {
            stmt.bindString(1, durChapterUrl);
        }
        stmt.bindLong(2, entity.getDurChapterIndex());
 
        String durChapterContent = entity.getDurChapterContent();
        if (durChapterContent != null) {
            stmt.bindString(3, durChapterContent);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookContentBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; with offset 3, for
        // example, the content is read from column 5.
        BookContentBean entity = new BookContentBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // durChapterUrl
            cursor.getInt(offset + 1), // durChapterIndex
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // durChapterContent
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookContentBean entity, int offset) {
        entity.setDurChapterUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Overwrites every field of an existing object, in the same column order as the
        // constructor path.
        entity.setDurChapterIndex(cursor.getInt(offset + 1));
        entity.setDurChapterContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(BookContentBean entity, long rowId) {
        // The key is the URL the entity already holds, so the rowId SQLite returns is not used.
        return entity.getDurChapterUrl();
    }

    @Override
    public String getKey(BookContentBean entity) {
        if (entity != null) {
            return entity.getDurChapterUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookContentBean entity) {
        // Expects a non-null entity, unlike getKey, which returns null for a null entity.
        return entity.getDurChapterUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
