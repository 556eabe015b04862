/*
 * Maps SqlUserAccount objects to SQL_USER_ACCOUNT rows holding the _id key, username, password,
 * token, a timestamp and an auto-login flag. Unlike the other DAOs here the key is the first
 * property, so it binds to slot 1 and is read from offset + 0. Dates are stored as epoch
 * milliseconds and the boolean as 0 or 1, converted in bindValues and converted back in the
 * readers. The base DAO calls these hooks for inserts, updates and queries, and copies each new
 * row id back through updateKeyAfterInsert.
 */
package com.faw.sdk.models.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.faw.sdk.models.sql.SqlUserAccount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SQL_USER_ACCOUNT".
 */
public class SqlUserAccountDao extends AbstractDao<SqlUserAccount, Long> {

    public static final String TABLENAME = "SQL_USER_ACCOUNT";

    /**
     * Properties of entity SqlUserAccount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
        /**
         * java.util.Date is kept in an INTEGER column; this DAO does the conversion, not SQLite.
         */
        public final static Property Date = new Property(4, java.util.Date.class, "date", false, "DATE");
        /**
         * A primitive boolean paired with a NOT NULL column, so every row has a stored value.
         */
        public final static Property AutoLogin = new Property(5, boolean.class, "autoLogin", false, "AUTO_LOGIN");
    }

    public SqlUserAccountDao(DaoConfig config) {
        super(config);
    }

    public SqlUserAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The trailing numbers are property ordinals; _id at 0 makes this the only table here
        // whose key is its first column.
        db.execSQL("CREATE TABLE " + constraint + "\"SQL_USER_ACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0
                "\"USERNAME\" TEXT," + // 1
                "\"PASSWORD\" TEXT," + // 2
                "\"TOKEN\" TEXT," + // 3
                "\"DATE\" INTEGER," + // 4
                "\"AUTO_LOGIN\" INTEGER NOT NULL);"); // 5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQL_USER_ACCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SqlUserAccount entity) {
        // The statement is reused, so clearing first makes skipped null fields bind as NULL
        // instead of the previous account's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stores the instant as milliseconds since the epoch; new Date(1000) is written as
            // 1000.
            stmt.bindLong(5, date.getTime());
        }
        // SQLite has no boolean type, so true becomes 1 and false becomes 0.
        stmt.bindLong(6, entity.isAutoLogin() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SqlUserAccount entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With the key at ordinal 0, offset 0 reads cursor column 0 and offset 6 reads column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SqlUserAccount readEntity(Cursor cursor, int offset) {
        // Undoes the write conversions: a DATE value of 1000 becomes new Date(1000), a NULL date
        // stays null, and any nonzero AUTO_LOGIN reads as true.
        return new SqlUserAccount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // token
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // date
            cursor.getShort(offset + 5) != 0 // autoLogin
        );
    }

    @Override
    public void readEntity(Cursor cursor, SqlUserAccount entity, int offset) {
        // Overwrites the fields set below on an existing entity from the row at offset, using the
        // same conversions as the constructing reader.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setAutoLogin(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(SqlUserAccount entity, long rowId) {
        // Stores SQLite's assigned rowid in the entity so later updates and deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SqlUserAccount entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SqlUserAccount entity) {
        // save() uses this to choose between update and insert; null input throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
