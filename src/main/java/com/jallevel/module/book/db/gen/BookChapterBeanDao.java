/*
 * Maps BookChapterBean objects to the BOOK_CHAPTER_BEAN table for greenDAO. It creates and drops
 * the table, binds a bean's fields to statement slots for writes, and rebuilds beans from cursor
 * rows for reads. Column order is fixed by the Properties ordinals, and it must match the bind
 * positions (ordinal plus one), the cursor offsets and the entity constructor. The row id is the
 * key, and after an insert the new id is written back into the bean. Two cached queries serve the
 * lazy chapter lists of CollBookBean and DownloadTaskBean; both filter on BOOK_ID and order by id.
 */
package com.jallevel.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallevel.module.book.db.entity.BookChapterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "BOOK_CHAPTER_BEAN".
 */
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, Long> {

    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key and maps to the _id column. Each ordinal is also the cursor offset
         * and is one less than the statement slot; bookId, for example, is ordinal 1, offset 1 and
         * slot 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Link = new Property(3, String.class, "link", false, "LINK");
        /**
         * This is a primitive int, so its column is NOT NULL and it is always bound.
         */
        public final static Property Cid = new Property(4, int.class, "cid", false, "CID");
        /**
         * INDEX is an SQL keyword; it works as a column name because the table and index
         * statements quote every column name.
         */
        public final static Property Index = new Property(5, String.class, "index", false, "INDEX");
        public final static Property IsCache = new Property(6, boolean.class, "isCache", false, "IS_CACHE");
        public final static Property IsReaded = new Property(7, boolean.class, "isReaded", false, "IS_READED");
        public final static Property ContentIsNull = new Property(8, int.class, "contentIsNull", false, "CONTENT_IS_NULL");
    }

    /**
     * Each query is built on first use and then reused, guarded by synchronized(this) in the query
     * methods below.
     */
    private Query<BookChapterBean> collBookBean_BookChaptersQuery;
    private Query<BookChapterBean> downloadTaskBean_BookChaptersQuery;

    public BookChapterBeanDao(DaoConfig config) {
        super(config);
    }

    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, both the table and the index are skipped if they already
        // exist, so the call can safely be repeated.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Object-typed fields become nullable TEXT or INTEGER columns, and primitive ones become
        // NOT NULL. Booleans are stored as INTEGER 0 or 1. The index created next on BOOK_ID
        // supports the per-book chapter lookups.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"TITLE\" TEXT," + // 2: title
                "\"LINK\" TEXT," + // 3: link
                "\"CID\" INTEGER NOT NULL ," + // 4: cid
                "\"INDEX\" TEXT," + // 5: index
                "\"IS_CACHE\" INTEGER NOT NULL ," + // 6: isCache
                "\"IS_READED\" INTEGER NOT NULL ," + // 7: isReaded
                "\"CONTENT_IS_NULL\" INTEGER NOT NULL );"); // 8: contentIsNull
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_CHAPTER_BEAN_BOOK_ID ON \"BOOK_CHAPTER_BEAN\"" +
                " (\"BOOK_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds slots 1 to 9 in column order. Clearing the bindings first means a null field leaves
     * its slot as SQL NULL instead of reusing the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the INTEGER PRIMARY KEY AUTOINCREMENT column receives a
        // fresh value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
        // Primitives are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(5, entity.getCid());
 
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(6, index);
        }
        // Booleans become 1 or 0; for example, isCache true binds 1L.
        stmt.bindLong(7, entity.getIsCache() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsReaded() ? 1L: 0L);
        stmt.bindLong(9, entity.getContentIsNull());
    }

    /**
     * Binds the values the same way as the overload above, but for the Android SQLiteStatement
     * type, so the two overloads must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
        stmt.bindLong(5, entity.getCid());
 
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(6, index);
        }
        stmt.bindLong(7, entity.getIsCache() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsReaded() ? 1L: 0L);
        stmt.bindLong(9, entity.getContentIsNull());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset; offset shifts every read when this entity's
        // columns do not start at position 0 of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        // Reads the columns in constructor argument order. Object fields check isNull, so a NULL
        // column becomes null, while primitives are read directly. Booleans are a nonzero test, so
        // any stored value other than 0 reads as true.
        BookChapterBean entity = new BookChapterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // link
            cursor.getInt(offset + 4), // cid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // index
            cursor.getShort(offset + 6) != 0, // isCache
            cursor.getShort(offset + 7) != 0, // isReaded
            cursor.getInt(offset + 8) // contentIsNull
        );
        return entity;
    }

    /**
     * Refills an existing bean in place using the same column mapping, overwriting every field
     * including the id.
     */
    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCid(cursor.getInt(offset + 4));
        entity.setIndex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsCache(cursor.getShort(offset + 6) != 0);
        entity.setIsReaded(cursor.getShort(offset + 7) != 0);
        entity.setContentIsNull(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the SQLite row id and the id are the same value, so
        // after this the bean carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookChapterBean entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookChapterBean entity) {
        // An entity has a key only once its id is set, for example after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base DAO to update rows of this type in place.
        return true;
    }

    /** Internal query to resolve the "bookChapters" to-many relationship of CollBookBean. */
    public List<BookChapterBean> _queryCollBookBean_BookChapters(String bookId) {
        // Builds the query once per DAO under its lock. The eq(null) only reserves parameter 0,
        // which is set for each call below.
        synchronized (this) {
            if (collBookBean_BookChaptersQuery == null) {
                QueryBuilder<BookChapterBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.BookId.eq(null));
                // Ordering by the autoincrement id returns chapters in the order they were
                // inserted.
                queryBuilder.orderAsc(Properties.Id);
                collBookBean_BookChaptersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a per-thread copy, so setting the parameter here does not disturb
        // the same query in use on another thread.
        Query<BookChapterBean> query = collBookBean_BookChaptersQuery.forCurrentThread();
        query.setParameter(0, bookId);
        // Returns a new list on each call; a bookId with no matching rows gives an empty list.
        return query.list();
    }

    /** Internal query to resolve the "bookChapters" to-many relationship of DownloadTaskBean. */
    public List<BookChapterBean> _queryDownloadTaskBean_BookChapters(String bookId) {
        // This is the same query as the CollBookBean one but cached in its own field;
        // DownloadTaskBean passes its own bookId field rather than its primary key.
        synchronized (this) {
            if (downloadTaskBean_BookChaptersQuery == null) {
                QueryBuilder<BookChapterBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.BookId.eq(null));
                queryBuilder.orderAsc(Properties.Id);
                downloadTaskBean_BookChaptersQuery = queryBuilder.build();
            }
        }
        // As above, the per-thread copy keeps the parameter set here local to this call's thread.
        Query<BookChapterBean> query = downloadTaskBean_BookChaptersQuery.forCurrentThread();
        query.setParameter(0, bookId);
        return query.list();
    }

}
