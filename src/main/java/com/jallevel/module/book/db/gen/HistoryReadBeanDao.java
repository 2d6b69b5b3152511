/*
 * Maps HistoryReadBean objects to rows of the HISTORY_READ_BEAN table through greenDAO's
 * AbstractDao, keyed by the string novelId. createTable and dropTable issue the DDL. bindValues
 * writes an entity's five fields into statement parameters 1–5 in column order, and readKey and
 * readEntity read them back from a cursor starting at a given column offset. The property ordinals
 * 0–4, the DDL column order, the bind indexes and the cursor offsets must stay aligned, so adding
 * or reordering a field means changing every one of them together.
 */
package com.jallevel.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallevel.module.book.db.entity.HistoryReadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_READ_BEAN".
 */
public class HistoryReadBeanDao extends AbstractDao<HistoryReadBean, String> {

    public static final String TABLENAME = "HISTORY_READ_BEAN";

    /**
     * Properties of entity HistoryReadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks novelId as the primary key; the value comes from the
         * caller and is not generated by the database.
         */
        public final static Property NovelId = new Property(0, String.class, "novelId", true, "NOVEL_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        /**
         * The primitive long matches the NOT NULL INTEGER column, which is why readers call
         * getLong without a null check.
         */
        public final static Property LastReadTime = new Property(4, long.class, "lastReadTime", false, "LAST_READ_TIME");
    }


    public HistoryReadBeanDao(DaoConfig config) {
        super(config);
    }

    public HistoryReadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_READ_BEAN\" (" + //
                "\"NOVEL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: novelId
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"COVER\" TEXT," + // 3: cover
                "\"LAST_READ_TIME\" INTEGER NOT NULL );"); // 4: lastReadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_READ_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryReadBean entity) {
        // Clearing is needed because a statement can be reused: a null field skips its bind, and
        // without clearing it would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        // A null novelId leaves parameter 1 NULL, which the NOT NULL primary key column rejects on
        // insert.
        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
        // lastReadTime is a primitive, so it is bound unconditionally at parameter 5.
        stmt.bindLong(5, entity.getLastReadTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryReadBean entity) {
        // Same mapping as the DatabaseStatement overload but for a raw Android SQLiteStatement;
        // both overloads must be changed together.
        stmt.clearBindings();
 
        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
        stmt.bindLong(5, entity.getLastReadTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first selected column, at offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HistoryReadBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0 to offset + 4 so a row that starts with other columns can
        // still be loaded; with offset 3, novelId comes from column 3 and lastReadTime from column
        // 7.
        HistoryReadBean entity = new HistoryReadBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // novelId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover
            cursor.getLong(offset + 4) // lastReadTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryReadBean entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the
        // constructor-based overload.
        entity.setNovelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastReadTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(HistoryReadBean entity, long rowId) {
        // The key is the caller-supplied novelId, so the SQLite rowId from the insert is ignored.
        return entity.getNovelId();
    }

    @Override
    public String getKey(HistoryReadBean entity) {
        if (entity != null) {
            return entity.getNovelId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryReadBean entity) {
        // Unlike getKey, this throws NullPointerException for a null entity.
        return entity.getNovelId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() to be used on these entities.
        return true;
    }

}
