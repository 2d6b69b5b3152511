/*
 * Maps ChapterListBean objects to the CHAPTER_LIST_BEAN table, one row per chapter keyed by
 * durChapterUrl. NOTE_URL is an ordinary nullable column with no unique or foreign-key constraint,
 * so any number of chapter rows can share one noteUrl. The int chapter index sits at ordinal 2,
 * between text columns, and is the only column bound with bindLong and read without an isNull
 * check. Column positions follow the Properties ordinals: ordinal n is bind index n+1 and cursor
 * column offset+n.
 */
package com.jallevel.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallevel.module.book.common.bean.ChapterListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAPTER_LIST_BEAN".
 */
public class ChapterListBeanDao extends AbstractDao<ChapterListBean, String> {

    public static final String TABLENAME = "CHAPTER_LIST_BEAN";

    /**
     * Properties of entity ChapterListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0; readKey reads this column.
         */
        public final static Property DurChapterUrl = new Property(0, String.class, "durChapterUrl", true, "DUR_CHAPTER_URL");
        /**
         * Not a key and carries no constraint in createTable, so it can repeat across rows or be
         * NULL.
         */
        public final static Property NoteUrl = new Property(1, String.class, "noteUrl", false, "NOTE_URL");
        /**
         * Primitive int stored as INTEGER NOT NULL.
         */
        public final static Property DurChapterIndex = new Property(2, int.class, "durChapterIndex", false, "DUR_CHAPTER_INDEX");
        public final static Property DurChapterName = new Property(3, String.class, "durChapterName", false, "DUR_CHAPTER_NAME");
    }


    public ChapterListBeanDao(DaoConfig config) {
        super(config);
    }

    public ChapterListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "CHAPTER_LIST_BEAN", so
        // a repeat call does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_LIST_BEAN\" (" + //
                "\"DUR_CHAPTER_URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: durChapterUrl
                "\"NOTE_URL\" TEXT," + // 1: noteUrl
                "\"DUR_CHAPTER_INDEX\" INTEGER NOT NULL ," + // 2: durChapterIndex
                "\"DUR_CHAPTER_NAME\" TEXT);"); // 3: durChapterName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterListBean entity) {
        // Clears the reused statement so that a null noteUrl or durChapterName binds as NULL
        // rather than keeping an earlier value.
        stmt.clearBindings();
 
        String durChapterUrl = entity.getDurChapterUrl();
        if (durChapterUrl != null) {
            // A null durChapterUrl leaves parameter 1 NULL, which the NOT NULL primary key
            // rejects.
            stmt.bindString(1, durChapterUrl);
        }
 
        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            stmt.bindString(2, noteUrl);
        }
        // Always bound at index 3, after noteUrl at 2; the order must match the column list in
        // createTable.
        stmt.bindLong(3, entity.getDurChapterIndex());
 
        String durChapterName = entity.getDurChapterName();
        if (durChapterName != null) {
            stmt.bindString(4, durChapterName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterListBean entity) {
        // Same indices and null checks as the DatabaseStatement overload; both must change
        // together.
        stmt.clearBindings();
 
        String durChapterUrl = entity.getDurChapterUrl();
        if (durChapterUrl != null) {
            stmt.bindString(1, durChapterUrl);
        }
 
        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            stmt.bindString(2, noteUrl);
        }
        stmt.bindLong(3, entity.getDurChapterIndex());
 
        String durChapterName = entity.getDurChapterName();
        if (durChapterName != null) {
            stmt.bindString(4, durChapterName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ChapterListBean readEntity(Cursor cursor, int offset) {
        // With offset 0, for example, column 2 is the index, read by getInt without a null check,
        // and columns 1 and 3 are null-checked strings.
        ChapterListBean entity = new ChapterListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // durChapterUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noteUrl
            cursor.getInt(offset + 2), // durChapterIndex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // durChapterName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChapterListBean entity, int offset) {
        // Refills an existing instance in the same column order as the constructor path.
        entity.setDurChapterUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNoteUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDurChapterIndex(cursor.getInt(offset + 2));
        entity.setDurChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(ChapterListBean entity, long rowId) {
        // The URL key is already on the entity, so the insert's rowId is not used.
        return entity.getDurChapterUrl();
    }

    @Override
    public String getKey(ChapterListBean entity) {
        if (entity != null) {
            return entity.getDurChapterUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChapterListBean entity) {
        // Expects a non-null entity; a null durChapterUrl means no key.
        return entity.getDurChapterUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
