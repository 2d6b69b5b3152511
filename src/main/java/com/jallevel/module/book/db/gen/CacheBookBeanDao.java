/*
 * Maps CacheBookBean objects to rows of the CACHE_BOOK_BEAN table for greenDAO, keyed by a text
 * novel id rather than a SQLite row id. The bindValues overloads fill statement parameters 1 to 5,
 * and readKey and the readEntity overloads read cursor columns offset to offset+4. That column
 * order, also fixed by the Properties ordinals and the CREATE TABLE text, must stay aligned
 * everywhere. Each method except isEntityUpdateable first asks Robust's PatchProxy whether a patch
 * handles it, and if so returns the patch's result without running its own body.
 */
package com.jallevel.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallevel.module.book.db.entity.CacheBookBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CacheBookBeanDao extends AbstractDao<CacheBookBean, String> {

  public static final String TABLENAME = "CACHE_BOOK_BEAN";
  /**
   * Static redirect passed to every PatchProxy.proxy call here; each method pairs it with its own
   * integer index and a static-or-instance flag.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public CacheBookBeanDao(DaoConfig config) {
    super(config);
  }

  /**
   * Used when the DAO belongs to a DaoSession, which is handed on to the base class.
   */
  public CacheBookBeanDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /**
   * NOVEL_ID is TEXT PRIMARY KEY NOT NULL and LAST_CHAPTER is INTEGER NOT NULL, while the other
   * three text columns accept NULL.
   */
  public static void createTable(Database db, boolean ifNotExists) {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = db;
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to fill the argument array
    // passed to PatchProxy.
    arrayOfObject[1] = new Byte(ifNotExists ? (byte) 1 : (byte) 0);
    if (PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, 220,
        new Class[] { Database.class, Boolean.TYPE }, Void.TYPE).isSupported) {
      return;
    } else {
      // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CACHE_BOOK_BEAN"
      // (...), so running it on a database that already has the table is a no-op instead of an
      // error.
      String nested = new StringBuilder().append("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "").append("\"CACHE_BOOK_BEAN\" (\"NOVEL_ID\" TEXT PRIMARY KEY NOT NULL ,\"TITLE\" TEXT,\"AUTHOR\" TEXT,\"COVER\" TEXT,\"LAST_CHAPTER\" INTEGER NOT NULL );").toString();
      db.execSQL(nested);
      return;
    }
  }

  public static void dropTable(Database db, boolean ifExists) {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = db;
    arrayOfObject[1] = new Byte(ifExists ? (byte) 1 : (byte) 0);
    if (PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, 221,
        new Class[] { Database.class, Boolean.TYPE }, Void.TYPE).isSupported) {
      return;
    } else {
      // With ifExists false, dropping a missing table makes execSQL fail; with true the statement
      // becomes DROP TABLE IF EXISTS "CACHE_BOOK_BEAN".
      String nested = new StringBuilder().append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"CACHE_BOOK_BEAN\"").toString();
      db.execSQL(nested);
      return;
    }
  }

  /**
   * @inheritdoc
   */
  @Override
  public final void bindValues(DatabaseStatement stmt, CacheBookBean entity) {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = stmt;
    arrayOfObject[1] = entity;
    if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 222,
        new Class[] { DatabaseStatement.class, CacheBookBean.class }, Void.TYPE).isSupported) {
      return;
    } else {
      // A null field skips its bind, so without this clear a reused statement would keep the
      // previous entity's value in that slot instead of NULL.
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

      // lastChapter is a primitive, so it is always bound, which keeps the NOT NULL constraint on
      // LAST_CHAPTER satisfied.
      stmt.bindLong(5, (long) entity.getLastChapter());
      return;
    }
  }

  /**
   * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement; the two
   * must be changed together.
   */
  @Override
  public final void bindValues(SQLiteStatement stmt, CacheBookBean entity) {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = stmt;
    arrayOfObject[1] = entity;
    if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 223,
        new Class[] { SQLiteStatement.class, CacheBookBean.class }, Void.TYPE).isSupported) {
      return;
    } else {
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

      stmt.bindLong(5, (long) entity.getLastChapter());
      return;
    }
  }

  /**
   * The key is the row's first column, read at offset + 0; a SQL NULL gives a null key.
   */
  @Override
  public String readKey(Cursor cursor, int offset) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { cursor, new Integer(offset) }, this, changeQuickRedirect, false, 224, new Class[] { Cursor.class, Integer.TYPE }, String.class);
    if (patchProxyResult.isSupported) {
      return (String) patchProxyResult.result;
    } else {
      String result = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
      return result;
    }
  }

  /**
   * @inheritdoc
   */
  @Override
  public CacheBookBean readEntity(Cursor cursor, int offset) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { cursor, new Integer(offset) }, this, changeQuickRedirect, false, 225, new Class[] { Cursor.class, Integer.TYPE }, CacheBookBean.class);
    if (patchProxyResult.isSupported) {
      return (CacheBookBean) patchProxyResult.result;
    } else {
      // Arguments follow column order: with offset 0, column 0 is the novel id and column 4 the
      // last chapter; with offset 3 the same fields come from columns 3 to 7.
      CacheBookBean entity = new CacheBookBean(
          cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // novelId
          cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
          cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
          cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover
          cursor.getInt(offset + 4)); // lastChapter
      return entity;
    }
  }

  /**
   * @inheritdoc
   */
  @Override
  public void readEntity(Cursor cursor, CacheBookBean entity, int offset) {
    Object[] arrayOfObject = new Object[3];
    arrayOfObject[0] = cursor;
    arrayOfObject[1] = entity;
    arrayOfObject[2] = new Integer(offset);
    if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 226,
        new Class[] { Cursor.class, CacheBookBean.class, Integer.TYPE }, Void.TYPE).isSupported) {
      return;
    } else {
      // Refills an existing entity in place instead of allocating one; NULL text columns set the
      // field to null.
      entity.setNovelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
      entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
      entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
      entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
      // No null check is needed here because LAST_CHAPTER is NOT NULL.
      entity.setLastChapter(cursor.getInt(offset + 4));
      return;
    }
  }

  /**
   * @inheritdoc
   */
  @Override
  public final String updateKeyAfterInsert(CacheBookBean entity, long rowId) {
    // The insert's rowId is ignored: the key is the text novel id already on the entity, which is
    // returned unchanged.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { entity, new Long(rowId) }, this, changeQuickRedirect, false, 227, new Class[] { CacheBookBean.class, Long.TYPE }, String.class);
    if (patchProxyResult.isSupported) {
      return (String) patchProxyResult.result;
    } else {
      String nested = entity.getNovelId();
      return nested;
    }
  }

  /**
   * @inheritdoc
   */
  @Override
  public String getKey(CacheBookBean entity) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { entity }, this, changeQuickRedirect, false, 228, new Class[] { CacheBookBean.class }, String.class);
    if (patchProxyResult.isSupported) {
      return (String) patchProxyResult.result;
    } else {
      // A null entity yields a null key here, unlike hasKey, which calls getNovelId directly and
      // so needs a non-null entity.
      if (entity != null) {
        return entity.getNovelId();
      } else {
        return null;
      }
    }
  }

  /**
   * @inheritdoc
   */
  @Override
  public boolean hasKey(CacheBookBean entity) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { entity }, this, changeQuickRedirect, false, 229, new Class[] { CacheBookBean.class }, Boolean.TYPE);
    if (patchProxyResult.isSupported) {
      return ((Boolean) patchProxyResult.result).booleanValue();
    } else {
      // An entity counts as keyed whenever its novel id is non-null, so an empty string still
      // counts.
      Boolean result = entity.getNovelId() != null;
      return result.booleanValue();
    }
  }

  /**
   * @inheritdoc
   */
  @Override
  public final boolean isEntityUpdateable() {
    // Always true, so the base class treats these entities as updatable in place, matching the
    // readEntity overload that refills an existing instance.
    return true;
  }

  /**
   * Properties of entity CacheBookBean.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * Ordinals 0 to 4 match the cursor offsets and, plus one, the bind indices; only NovelId is
     * flagged as the primary key.
     */
    public final static Property NovelId = new Property(0, String.class, "novelId", true, "NOVEL_ID");
    public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
    public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
    public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
    public final static Property LastChapter = new Property(4, int.class, "lastChapter", false, "LAST_CHAPTER");
  }

}
