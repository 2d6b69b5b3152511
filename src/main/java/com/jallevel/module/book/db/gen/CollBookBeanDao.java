/*
 * Maps CollBookBean objects to rows of the COLL_BOOK_BEAN SQLite table for greenDAO, keyed by a
 * text _id. createTable and dropTable manage the table, the two bindValues overloads write an
 * entity's fields into a prepared statement, and readKey and the two readEntity methods turn a
 * cursor row back into a key or an entity. All of these and Properties share one column layout:
 * property ordinal n is statement parameter n+1 and cursor column offset+n, so a column change
 * must be made in the DDL, both binders, both readers and Properties together. Most methods first
 * call PatchProxy.proxy and, when it reports isSupported, return its result instead of running
 * their own body.
 */
package com.jallevel.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallevel.module.book.db.entity.CollBookBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String, matching the TEXT primary key, so lookups by key and the key reported
 * after an insert are the _id text, not a SQLite row id.
 */
public class CollBookBeanDao extends AbstractDao<CollBookBean, String> {

    /**
     * Static hook passed to each PatchProxy.proxy call below; a method body runs only when the
     * returned result is not isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "COLL_BOOK_BEAN";

    /**
     * Session handed to each entity in attachEntity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;
    /**
     * Builds the DAO without a session, so attachEntity will give entities a null session.
     */
    public CollBookBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session for attachEntity as well as passing it to the base class.
     */
    public CollBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When the proxy reports isSupported the table is not created here; the boolean is boxed
        // as a Byte of 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 240, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it against an
        // existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the ordinals used by bindValues, readEntity and Properties; ints
        // and booleans are INTEGER NOT NULL, and string columns allow NULL except the TEXT primary
        // key _ID.
        db.execSQL("CREATE TABLE " + constraint + "\"COLL_BOOK_BEAN\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"SHORT_INTRO\" TEXT," + // 3: shortIntro
                "\"COVER\" TEXT," + // 4: cover
                "\"SITE_ID\" TEXT," + // 5: siteId
                "\"UPDATED\" TEXT," + // 6: updated
                "\"LAST_READ_DATE\" TEXT," + // 7: lastReadDate
                "\"LAST_READ\" TEXT," + // 8: lastRead
                "\"LAST_READ_INDEX\" INTEGER NOT NULL ," + // 9: lastReadIndex
                "\"CHAPTERS_COUNT\" INTEGER NOT NULL ," + // 10: chaptersCount
                "\"LAST_CHAPTER\" TEXT," + // 11: lastChapter
                "\"ISOVER\" INTEGER NOT NULL ," + // 12: isover
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 13: isUpdate
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 14: isLocal
                "\"IS_ATTENTION\" INTEGER NOT NULL ," + // 15: isAttention
                "\"IS_SHELF\" INTEGER NOT NULL );"); // 16: isShelf
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 241, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists true, IF EXISTS is added, so dropping a missing table raises no error;
        // otherwise the table and all its rows are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLL_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement through greenDAO's Database abstraction; parameter i holds property
     * ordinal i-1, so _id goes to 1, lastChapter to 12 and isShelf to 17.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, CollBookBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 242, new Class[]{DatabaseStatement.class, CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null string field is simply left unbound, so if this statement was bound before,
        // clearing is what turns that field into NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        // A null _id is left unbound and so NULL, which the NOT NULL primary key rejects on
        // insert.
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String shortIntro = entity.getShortIntro();
        if (shortIntro != null) {
            stmt.bindString(4, shortIntro);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(6, siteId);
        }
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(7, updated);
        }
 
        String lastReadDate = entity.getLastReadDate();
        if (lastReadDate != null) {
            stmt.bindString(8, lastReadDate);
        }
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(9, lastRead);
        }
        // lastReadIndex and chaptersCount are ints widened to long; their columns are NOT NULL, so
        // they are bound for every entity.
        stmt.bindLong(10, entity.getLastReadIndex());
        stmt.bindLong(11, entity.getChaptersCount());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(12, lastChapter);
        }
        // isover is an int stored unchanged, not mapped to 1 or 0 like the four boolean fields
        // that follow.
        stmt.bindLong(13, entity.getIsover());
        // Booleans are stored as 1 or 0; readEntity maps any nonzero value back to true.
        stmt.bindLong(14, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsAttention() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsShelf() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement; any
     * column change must be made in both so the two paths agree on parameter positions.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CollBookBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 243, new Class[]{SQLiteStatement.class, CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String shortIntro = entity.getShortIntro();
        if (shortIntro != null) {
            stmt.bindString(4, shortIntro);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(6, siteId);
        }
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(7, updated);
        }
 
        String lastReadDate = entity.getLastReadDate();
        if (lastReadDate != null) {
            stmt.bindString(8, lastReadDate);
        }
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(9, lastRead);
        }
        stmt.bindLong(10, entity.getLastReadIndex());
        stmt.bindLong(11, entity.getChaptersCount());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(12, lastChapter);
        }
        stmt.bindLong(13, entity.getIsover());
        stmt.bindLong(14, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsAttention() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsShelf() ? 1L: 0L);
    }

    /**
     * Runs the base attach first, then hands the entity this DAO's session through
     * __setDaoSession, which is null if the DAO was built with the one-argument constructor.
     */
    @Override
    public final void attachEntity(CollBookBean entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 244, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads the key from column offset+0, the _ID column in this row layout; a NULL there yields a
     * null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 245, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CollBookBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must follow
        // the column ordinals; string columns turn NULL into null, while the int and boolean
        // columns are read directly since they are NOT NULL.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 246, new Class[]{Cursor.class, Integer.TYPE}, CollBookBean.class);
        if (proxyResult.isSupported) {
            return (CollBookBean) proxyResult.result;
        }
        // Example with offset 0: a row whose column 13 holds 1 and column 16 holds 0 gives
        // isUpdate true and isShelf false, while column 12 goes into isover as a plain int.
        CollBookBean entity = new CollBookBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shortIntro
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // siteId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updated
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastReadDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastRead
            cursor.getInt(offset + 9), // lastReadIndex
            cursor.getInt(offset + 10), // chaptersCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastChapter
            cursor.getInt(offset + 12), // isover
            cursor.getShort(offset + 13) != 0, // isUpdate
            cursor.getShort(offset + 14) != 0, // isLocal
            cursor.getShort(offset + 15) != 0, // isAttention
            cursor.getShort(offset + 16) != 0 // isShelf
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollBookBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, so nothing from its earlier
        // state survives; the mapping matches the constructor version above.
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 247, new Class[]{Cursor.class, CollBookBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShortIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSiteId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdated(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastReadDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastRead(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastReadIndex(cursor.getInt(offset + 9));
        entity.setChaptersCount(cursor.getInt(offset + 10));
        entity.setLastChapter(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsover(cursor.getInt(offset + 12));
        entity.setIsUpdate(cursor.getShort(offset + 13) != 0);
        entity.setIsLocal(cursor.getShort(offset + 14) != 0);
        entity.setIsAttention(cursor.getShort(offset + 15) != 0);
        entity.setIsShelf(cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(CollBookBean entity, long rowId) {
        // Ignores the SQLite rowId because the key is the text _id the entity already carries, so
        // the key after insert is whatever get_id held before it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 248, new Class[]{CollBookBean.class, Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CollBookBean entity) {
        // Returns null for a null entity and otherwise the _id, which may itself be null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 249, new Class[]{CollBookBean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CollBookBean entity) {
        // True only when _id is set; an entity with a null _id counts as having no key.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 250, new Class[]{CollBookBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Has no patch check and always reports true, which the three-argument readEntity above
        // relies on to refill existing entities in place.
        return true;
    }
    
    /** Properties of entity CollBookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is the ordinal used for binding and reading, the
         * fourth marks the primary key and is true only for _id, and the last is the column name
         * used in createTable.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property ShortIntro = new Property(3, String.class, "shortIntro", false, "SHORT_INTRO");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property SiteId = new Property(5, String.class, "siteId", false, "SITE_ID");
        public final static Property Updated = new Property(6, String.class, "updated", false, "UPDATED");
        public final static Property LastReadDate = new Property(7, String.class, "lastReadDate", false, "LAST_READ_DATE");
        public final static Property LastRead = new Property(8, String.class, "lastRead", false, "LAST_READ");
        public final static Property LastReadIndex = new Property(9, int.class, "lastReadIndex", false, "LAST_READ_INDEX");
        public final static Property ChaptersCount = new Property(10, int.class, "chaptersCount", false, "CHAPTERS_COUNT");
        public final static Property LastChapter = new Property(11, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property Isover = new Property(12, int.class, "isover", false, "ISOVER");
        public final static Property IsUpdate = new Property(13, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property IsLocal = new Property(14, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property IsAttention = new Property(15, boolean.class, "isAttention", false, "IS_ATTENTION");
        public final static Property IsShelf = new Property(16, boolean.class, "isShelf", false, "IS_SHELF");
    }

}
