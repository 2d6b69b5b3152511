/*
 * Maps DownloadTaskBean objects to rows of the DOWNLOAD_TASK_BEAN table, keyed by the task name
 * string. The static createTable and dropTable calls manage the schema, and bindValues writes an
 * entity's eight fields into a prepared statement in column order. The two readEntity variants
 * rebuild or refill an entity from a cursor row in that same order. The Properties ordinals, the
 * CREATE TABLE text, the bind indexes and the cursor offsets must all agree, so changing a field
 * means changing all four. Every method but the constructors and isEntityUpdateable first asks
 * PatchProxy whether to short-circuit, and if so returns the result it supplies.
 */
package com.jallevel.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallevel.module.book.db.entity.DownloadTaskBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadTaskBeanDao extends AbstractDao<DownloadTaskBean, String> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same name that createTable and dropTable spell out literally, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "DOWNLOAD_TASK_BEAN";

    /**
     * Each Property gives ordinal, Java type, field name, primary-key flag and column name. The
     * ordinal equals the cursor offset used when reading and is one less than the bind index used
     * when writing. For example, Status has ordinal 6, is read at offset+6 and is bound at index
     * 7.
     */
    public static class Properties {
        /**
         * The only key column; its text is both the row key and the identity-scope key.
         */
        public final static Property TaskName = new Property(0, String.class, "taskName", true, "TASK_NAME");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property BookId = new Property(2, String.class, "bookId", false, "BOOK_ID");
        public final static Property CurrentChapter = new Property(3, int.class, "currentChapter", false,
                "CURRENT_CHAPTER");
        public final static Property LastChapter = new Property(4, int.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property NeedDownNum = new Property(5, int.class, "needDownNum", false, "NEED_DOWN_NUM");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property Size = new Property(7, long.class, "size", false, "SIZE");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity passes null to the entity.
     */
    private DaoSession daoSession;

    public DownloadTaskBeanDao(DaoConfig config) {
        super(config);
    }

    public DownloadTaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DOWNLOAD_TASK_BEAN"
     * (...), so a second call on a database that already has the table does nothing instead of
     * raising an SQL error. TASK_NAME is the NOT NULL primary key, BOOK_NAME and BOOK_ID accept
     * NULL, and the five numeric columns are NOT NULL to match the primitive int and long
     * properties.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (PatchProxy.proxy(new Object[]{db, ifNotExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true,
                259, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK_BEAN\" (" +
                "\"TASK_NAME\" TEXT PRIMARY KEY NOT NULL ," +
                "\"BOOK_NAME\" TEXT," +
                "\"BOOK_ID\" TEXT," +
                "\"CURRENT_CHAPTER\" INTEGER NOT NULL ," +
                "\"LAST_CHAPTER\" INTEGER NOT NULL ," +
                "\"NEED_DOWN_NUM\" INTEGER NOT NULL ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"SIZE\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a table that does not exist makes SQLite raise an error; with
     * true the drop is skipped.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, ifExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true,
                260, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity's fields at 1-based indexes in Properties order. clearBindings runs first
     * because prepared statements are reused: a null bookName is simply not bound, and without the
     * clear the previous entity's value at index 2 would be written instead of NULL.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, DownloadTaskBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 261,
                new Class[]{DatabaseStatement.class, DownloadTaskBean.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();

        String taskName = entity.getTaskName();
        // A null taskName is left unbound, so the key column receives NULL and the NOT NULL
        // primary key makes SQLite reject the row.
        if (taskName != null) {
            stmt.bindString(1, taskName);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
        // The int fields widen to long for binding, and size is a long property, so large sizes
        // are stored without truncation.
        stmt.bindLong(4, entity.getCurrentChapter());
        stmt.bindLong(5, entity.getLastChapter());
        stmt.bindLong(6, entity.getNeedDownNum());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getSize());
    }

    /**
     * Same binding as the DatabaseStatement overload, for callers holding the platform
     * SQLiteStatement; the two bodies must stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DownloadTaskBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 262,
                new Class[]{SQLiteStatement.class, DownloadTaskBean.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(1, taskName);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
        stmt.bindLong(4, entity.getCurrentChapter());
        stmt.bindLong(5, entity.getLastChapter());
        stmt.bindLong(6, entity.getNeedDownNum());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getSize());
    }

    /**
     * Runs the base attachment first, then hands the entity the session this DAO was built with.
     */
    @Override
    public final void attachEntity(DownloadTaskBean entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 263,
                new Class[]{DownloadTaskBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column at offset; a NULL there yields null rather than an empty string.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, offset}, this, changeQuickRedirect, false,
                264, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        return result.isSupported ? (String) result.result : cursor.isNull(offset + 0) ? null :
                cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from eight consecutive columns starting at offset, passing them to the
     * constructor in Properties order. The offset lets this work on a cursor whose first columns
     * belong to another table. String columns are null-checked, while numeric columns are read
     * directly because the schema declares them NOT NULL.
     */
    public DownloadTaskBean readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, offset}, this, changeQuickRedirect, false,
                265, new Class[]{Cursor.class, Integer.TYPE}, DownloadTaskBean.class);
        if (result.isSupported) {
            return (DownloadTaskBean) result.result;
        }
        DownloadTaskBean entity = new DownloadTaskBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getInt(offset + 5),
                cursor.getInt(offset + 6),
                cursor.getLong(offset + 7)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor, so an already-held instance
     * can be refreshed in place instead of replaced.
     */
    public void readEntity(Cursor cursor, DownloadTaskBean entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, offset}, this, changeQuickRedirect, false, 266,
                new Class[]{Cursor.class, DownloadTaskBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.setTaskName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentChapter(cursor.getInt(offset + 3));
        entity.setLastChapter(cursor.getInt(offset + 4));
        entity.setNeedDownNum(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setSize(cursor.getLong(offset + 7));
    }

    /**
     * The key is the taskName the caller supplied, so the SQLite rowId from the insert is ignored
     * and the name already on the entity is returned.
     */
    @Override
    public final String updateKeyAfterInsert(DownloadTaskBean entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, rowId}, this, changeQuickRedirect, false, 267,
                new Class[]{DownloadTaskBean.class, Long.TYPE}, String.class);
        return result.isSupported ? (String) result.result : entity.getTaskName();
    }

    /**
     * Returns null for a null entity instead of reading from it.
     */
    public String getKey(DownloadTaskBean entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 268,
                new Class[]{DownloadTaskBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (entity != null) {
            return entity.getTaskName();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as keyed once taskName is non-null; an empty string still counts as a key.
     */
    public boolean hasKey(DownloadTaskBean entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 269,
                new Class[]{DownloadTaskBean.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : entity.getTaskName() != null;
    }

    /**
     * A constant answer with no PatchProxy check, so it cannot be short-circuited.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
