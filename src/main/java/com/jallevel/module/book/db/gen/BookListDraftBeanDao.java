/*
 * Maps BookListDraftBean objects to the BOOK_LIST_DRAFT_BEAN table, keyed by a Long that SQLite
 * assigns on insert. The bookList field, an ArrayList of BookListCreateBean, has no column type of
 * its own. A BookListConverter held in a field turns it into a string for the BOOK_LIST TEXT
 * column on write and back into a list on read. Inserting an entity whose _id is null leaves the
 * key unbound, SQLite picks a new rowid, and updateKeyAfterInsert writes it into the entity so
 * later updates and deletes can find the row. Columns follow the Properties ordinals: ordinal n is
 * bind index n+1 and cursor column offset+n.
 */
package com.jallevel.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallevel.module.book.db.entity.BookListDraftBean;
import com.jallevel.module.book.db.entity.BookListDraftBean.BookListConverter;
import com.jallevel.ui.booklist.create.BookListCreateBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;

/**
 * DAO for table "BOOK_LIST_DRAFT_BEAN".
 */
public class BookListDraftBeanDao extends AbstractDao<BookListDraftBean, Long> {

    public static final String TABLENAME = "BOOK_LIST_DRAFT_BEAN";

    /**
     * Properties of entity BookListDraftBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Boxed Long so that null can mean the draft has not been inserted yet.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        /**
         * Typed String because that is the stored column type; the entity holds a list, which
         * bookListConverter maps to and from this string.
         */
        public final static Property BookList = new Property(3, String.class, "bookList", false, "BOOK_LIST");
        /**
         * BOOK_NUM is stored as TEXT, not INTEGER, and is bound and read as a string.
         */
        public final static Property BookNum = new Property(4, String.class, "bookNum", false, "BOOK_NUM");
        public final static Property Summary = new Property(5, String.class, "summary", false, "SUMMARY");
        public final static Property Cover = new Property(6, String.class, "cover", false, "COVER");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * methods.
     */
    private final BookListConverter bookListConverter = new BookListConverter();

    public BookListDraftBeanDao(DaoConfig config) {
        super(config);
    }

    public BookListDraftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _ID is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite fills a NULL key with a new rowid
        // and does not reuse rowids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_LIST_DRAFT_BEAN\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"BOOK_LIST\" TEXT," + // 3: bookList
                "\"BOOK_NUM\" TEXT," + // 4: bookNum
                "\"SUMMARY\" TEXT," + // 5: summary
                "\"COVER\" TEXT);"); // 6: cover
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_LIST_DRAFT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookListDraftBean entity) {
        // Clears the reused statement so every field skipped below binds as NULL, including _id
        // when the draft is new.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id stays unbound; SQLite then assigns the next rowid, which
            // updateKeyAfterInsert copies back.
            stmt.bindLong(1, _id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        ArrayList<BookListCreateBean> bookList = entity.getBookList();
        if (bookList != null) {
            // The converter runs only for a non-null list; a null list is stored as NULL, while an
            // empty list still passes through the converter.
            stmt.bindString(4, bookListConverter.convertToDatabaseValue(bookList));
        }
 
        String bookNum = entity.getBookNum();
        if (bookNum != null) {
            stmt.bindString(5, bookNum);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(6, summary);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(7, cover);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookListDraftBean entity) {
        // Same indices, null checks and converter use as the DatabaseStatement overload; the two
        // must change together.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        ArrayList<BookListCreateBean> bookList = entity.getBookList();
        if (bookList != null) {
            stmt.bindString(4, bookListConverter.convertToDatabaseValue(bookList));
        }
 
        String bookNum = entity.getBookNum();
        if (bookNum != null) {
            stmt.bindString(5, bookNum);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(6, summary);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(7, cover);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // getLong is autoboxed to Long; a NULL key column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookListDraftBean readEntity(Cursor cursor, int offset) {
        // BOOK_LIST is handed to the converter only when it is not NULL, so a NULL column becomes
        // a null list without a converter call.
        BookListDraftBean entity = new BookListDraftBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : bookListConverter.convertToEntityProperty(cursor.getString(offset + 3)), // bookList
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // summary
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // cover
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookListDraftBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same converter rule as the constructor path: NULL maps to a null list and anything else
        // is converted.
        entity.setBookList(cursor.isNull(offset + 3) ? null : bookListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setBookNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSummary(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookListDraftBean entity, long rowId) {
        // For example, the first insert into an empty table returns rowId 1; the entity's _id
        // becomes 1 and 1 is returned as its key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookListDraftBean entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookListDraftBean entity) {
        // Expects a non-null entity; after an insert this is true because updateKeyAfterInsert has
        // set _id.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
