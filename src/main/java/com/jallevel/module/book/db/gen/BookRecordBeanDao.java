/*
 * Maps BookRecordBean objects to the BOOK_RECORD_BEAN table, one row per bookId string key, with
 * two int columns, chapter and pagePos, and two nullable text columns, cid and oid. The int
 * columns are INTEGER NOT NULL and are bound and read without null checks, while the string
 * columns go through null checks in both directions. Column positions follow the Properties
 * ordinals: ordinal n is bind index n+1 and cursor column offset+n. createTable, bindValues and
 * readEntity share that order.
 */
package com.jallevel.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallevel.module.book.db.entity.BookRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_RECORD_BEAN".
 */
public class BookRecordBeanDao extends AbstractDao<BookRecordBean, String> {

    public static final String TABLENAME = "BOOK_RECORD_BEAN";

    /**
     * Properties of entity BookRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0; because it is the key, the table holds at most one row per
         * bookId.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        /**
         * Primitive int stored as INTEGER NOT NULL, as is pagePos below; a Java default of 0 is
         * stored as 0, never NULL.
         */
        public final static Property Chapter = new Property(1, int.class, "chapter", false, "CHAPTER");
        public final static Property PagePos = new Property(2, int.class, "pagePos", false, "PAGE_POS");
        public final static Property Cid = new Property(3, String.class, "cid", false, "CID");
        public final static Property Oid = new Property(4, String.class, "oid", false, "OID");
    }


    public BookRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public BookRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "BOOK_RECORD_BEAN",
        // which makes a repeat call a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RECORD_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"CHAPTER\" INTEGER NOT NULL ," + // 1: chapter
                "\"PAGE_POS\" INTEGER NOT NULL ," + // 2: pagePos
                "\"CID\" TEXT," + // 3: cid
                "\"OID\" TEXT);"); // 4: oid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordBean entity) {
        // Clears the reused statement so that a null cid or oid binds as NULL rather than keeping
        // a previous entity's value.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            // A null bookId leaves parameter 1 NULL, which the NOT NULL primary key rejects.
            stmt.bindString(1, bookId);
        }
        // chapter and pagePos are always bound, at indices 2 and 3, widened from int to long.
        stmt.bindLong(2, entity.getChapter());
        stmt.bindLong(3, entity.getPagePos());
 
        String cid = entity.getCid();
        if (cid != null) {
            // Nullable text: skipped when null, so the column stores NULL.
            stmt.bindString(4, cid);
        }
 
        String oid = entity.getOid();
        if (oid != null) {
            stmt.bindString(5, oid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordBean entity) {
        // Same indices and null handling as the DatabaseStatement overload; both must change
        // together.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getChapter());
        stmt.bindLong(3, entity.getPagePos());
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(4, cid);
        }
 
        String oid = entity.getOid();
        if (oid != null) {
            stmt.bindString(5, oid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset, returning null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookRecordBean readEntity(Cursor cursor, int offset) {
        // Columns 1 and 2 use getInt with no isNull check because they are NOT NULL; with offset
        // 2, for example, chapter comes from column 3 and pagePos from column 4.
        BookRecordBean entity = new BookRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.getInt(offset + 1), // chapter
            cursor.getInt(offset + 2), // pagePos
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // oid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookRecordBean entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Refills an existing instance, in the same column order as the constructor path.
        entity.setChapter(cursor.getInt(offset + 1));
        entity.setPagePos(cursor.getInt(offset + 2));
        entity.setCid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(BookRecordBean entity, long rowId) {
        // The string key is already on the entity, so the insert's rowId is not used.
        return entity.getBookId();
    }

    @Override
    public String getKey(BookRecordBean entity) {
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookRecordBean entity) {
        // Expects a non-null entity; only a null bookId counts as having no key.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
