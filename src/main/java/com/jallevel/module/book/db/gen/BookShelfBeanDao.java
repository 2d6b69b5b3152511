/*
 * Maps BookShelfBean objects to the BOOK_SHELF_BEAN table, keyed by noteUrl. Apart from the key,
 * all three columns are primitives stored as INTEGER NOT NULL, so the key is the only field with
 * null handling on write and read. finalDate is a long, bound with bindLong and read with getLong,
 * while durChapter and durChapterPage are ints read with getInt. Column positions follow the
 * Properties ordinals: ordinal n is bind index n+1 and cursor column offset+n.
 */
package com.jallevel.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallevel.module.book.common.bean.BookShelfBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_SHELF_BEAN".
 */
public class BookShelfBeanDao extends AbstractDao<BookShelfBean, String> {

    public static final String TABLENAME = "BOOK_SHELF_BEAN";

    /**
     * Properties of entity BookShelfBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0, read by readKey and returned by getKey and
         * updateKeyAfterInsert.
         */
        public final static Property NoteUrl = new Property(0, String.class, "noteUrl", true, "NOTE_URL");
        public final static Property DurChapter = new Property(1, int.class, "durChapter", false, "DUR_CHAPTER");
        public final static Property DurChapterPage = new Property(2, int.class, "durChapterPage", false, "DUR_CHAPTER_PAGE");
        /**
         * A long field, read back with getLong so the full 64-bit value survives the round trip.
         */
        public final static Property FinalDate = new Property(3, long.class, "finalDate", false, "FINAL_DATE");
    }


    public BookShelfBeanDao(DaoConfig config) {
        super(config);
    }

    public BookShelfBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "BOOK_SHELF_BEAN", so a
        // repeat call leaves the existing table as it is.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_SHELF_BEAN\" (" + //
                "\"NOTE_URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: noteUrl
                "\"DUR_CHAPTER\" INTEGER NOT NULL ," + // 1: durChapter
                "\"DUR_CHAPTER_PAGE\" INTEGER NOT NULL ," + // 2: durChapterPage
                "\"FINAL_DATE\" INTEGER NOT NULL );"); // 3: finalDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_SHELF_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookShelfBean entity) {
        // Clears the reused statement; only the key below can be skipped, and then it binds as
        // NULL.
        stmt.clearBindings();
 
        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            // A null noteUrl leaves parameter 1 NULL, which the NOT NULL primary key rejects.
            stmt.bindString(1, noteUrl);
        }
        // The three primitive fields are always bound, at indices 2 to 4, in Properties order.
        stmt.bindLong(2, entity.getDurChapter());
        stmt.bindLong(3, entity.getDurChapterPage());
        stmt.bindLong(4, entity.getFinalDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookShelfBean entity) {
        // Same binding as the DatabaseStatement overload; both overloads must keep the same
        // indices.
        stmt.clearBindings();
 
        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            stmt.bindString(1, noteUrl);
        }
        stmt.bindLong(2, entity.getDurChapter());
        stmt.bindLong(3, entity.getDurChapterPage());
        stmt.bindLong(4, entity.getFinalDate());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookShelfBean readEntity(Cursor cursor, int offset) {
        // Only the key is null-checked; with offset 0, columns 1, 2 and 3 fill durChapter,
        // durChapterPage and finalDate.
        BookShelfBean entity = new BookShelfBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // noteUrl
            cursor.getInt(offset + 1), // durChapter
            cursor.getInt(offset + 2), // durChapterPage
            cursor.getLong(offset + 3) // finalDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookShelfBean entity, int offset) {
        entity.setNoteUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Refills an existing instance in the same column order as the constructor path.
        entity.setDurChapter(cursor.getInt(offset + 1));
        entity.setDurChapterPage(cursor.getInt(offset + 2));
        entity.setFinalDate(cursor.getLong(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(BookShelfBean entity, long rowId) {
        // The key is the noteUrl already on the entity, so rowId is not used.
        return entity.getNoteUrl();
    }

    @Override
    public String getKey(BookShelfBean entity) {
        if (entity != null) {
            return entity.getNoteUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookShelfBean entity) {
        // Expects a non-null entity; the key is missing only when noteUrl is null.
        return entity.getNoteUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
