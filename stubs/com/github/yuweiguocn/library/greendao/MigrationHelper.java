// Stand-in for GreenDaoUpgradeHelper (not served): a greenDAO schema upgrade that keeps the rows.
// Each listed DAO's table is copied to a temp table, all tables are dropped and recreated through the
// listener, then the columns present in both the old and the new table are copied back (a new NOT NULL
// column without a default gets 0 or '') and the temp tables are dropped.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (!tableExists(db, table)) {
                continue;
            }
            db.execSQL("DROP TABLE IF EXISTS " + quote(temp(table)));
            db.execSQL("CREATE TEMPORARY TABLE " + quote(temp(table)) + " AS SELECT * FROM " + quote(table));
            saved.add(table);
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : saved) {
            Map<String, String[]> oldColumns = columns(db, temp(table));
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (Map.Entry<String, String[]> column : columns(db, table).entrySet()) {
                String value;
                if (oldColumns.containsKey(column.getKey())) {
                    value = quote(column.getKey());
                } else if (column.getValue()[1] != null) {
                    // NOT NULL without a default: a neutral value by type
                    value = isText(column.getValue()[0]) ? "''" : "0";
                } else {
                    continue;
                }
                into.append(into.length() > 0 ? ", " : "").append(quote(column.getKey()));
                select.append(select.length() > 0 ? ", " : "").append(value);
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + into + ") SELECT " + select
                        + " FROM " + quote(temp(table)));
            }
            db.execSQL("DROP TABLE " + quote(temp(table)));
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** Column name -> {declared type, "notnull" when NOT NULL without a default and not the key, else null}. */
    private static Map<String, String[]> columns(Database db, String table) {
        Map<String, String[]> result = new LinkedHashMap<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            while (c.moveToNext()) {
                boolean required = c.getInt(c.getColumnIndex("notnull")) != 0
                        && c.isNull(c.getColumnIndex("dflt_value"))
                        && c.getInt(c.getColumnIndex("pk")) == 0;
                result.put(c.getString(c.getColumnIndex("name")),
                        new String[]{c.getString(c.getColumnIndex("type")), required ? "notnull" : null});
            }
        } finally {
            c.close();
        }
        return result;
    }

    private static boolean isText(String type) {
        String t = type == null ? "" : type.toUpperCase();
        return t.contains("CHAR") || t.contains("TEXT") || t.contains("CLOB");
    }

    private static String temp(String table) {
        return table + "_TEMP";
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
