/*
 * Upgrades a greenDAO schema while keeping the data. migrate copies each existing table into a
 * _TEMP table, then asks the listener to drop and recreate all tables. restore then copies rows
 * back, only into columns of the new layout, and drops each temp table.
 */
package com.orm.green.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级迁移：先把各表数据存入临时表，重建全部表后按新表的列拷回，
 * 新增的基本类型（NOT NULL）列取 0，其余新增列为 NULL，删去的列丢弃。
 */
public class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqliteDatabase, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqliteDatabase);
        List<DaoConfig> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            // A table new in this schema version has nothing to save and is simply created empty.
            if (tableExists(db, config.tablename)) {
                // Clears a temp table left behind by an earlier run that stopped halfway.
                db.execSQL("DROP TABLE IF EXISTS \"" + tempName(config) + "\"");
                // CREATE TABLE AS SELECT copies rows and column names but not keys or constraints,
                // which is enough for a staging copy.
                db.execSQL("CREATE TABLE \"" + tempName(config) + "\" AS SELECT * FROM \"" + config.tablename + "\"");
                saved.add(config);
            }
        }
        listener.onDropAllTables(db, true);
        // ifNotExists is false because every table was just dropped.
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : saved) {
            restore(db, config);
        }
    }

    private static String tempName(DaoConfig config) {
        return config.tablename + "_TEMP";
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static void restore(Database db, DaoConfig config) {
        List<String> oldColumns;
        // LIMIT 0 returns no rows but still exposes the old column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + tempName(config) + "\" LIMIT 0", null)) {
            oldColumns = Arrays.asList(cursor.getColumnNames());
        }
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (Property property : config.properties) {
            String value;
            // Example: old columns (_id, NAME) and new properties (_id, NAME, AGE int, NOTE
            // String) give INSERT (_id,NAME,AGE) SELECT _id,NAME,0. NOTE is skipped and defaults
            // to NULL. An old column absent from the new properties is dropped.
            if (oldColumns.contains(property.columnName)) {
                value = "\"" + property.columnName + "\"";
            } else if (property.type.isPrimitive()) {
                value = "0";
            } else {
                continue;
            }
            columns.append(columns.length() > 0 ? "," : "").append('"').append(property.columnName).append('"');
            values.append(values.length() > 0 ? "," : "").append(value);
        }
        // Rows copy in one statement, in property order, matched by column name.
        db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columns + ") SELECT " + values + " FROM \"" + tempName(config) + "\"");
        db.execSQL("DROP TABLE \"" + tempName(config) + "\"");
        Logger.debug("migrate --> " + config.tablename + " , columns : " + columns);
    }
}
