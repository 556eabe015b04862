/*
 * Maps SqlGiftModel objects to rows of SQL_GIFT_MODEL, with a nullable auto-assigned _id key and
 * four text columns. Properties fixes each field's ordinal; createTable declares the columns in
 * that order, bindValues writes field n to bind slot n+1, and both readEntity overloads read field
 * n from cursor column offset+n, so all three must stay aligned. The base DAO drives these hooks:
 * binding for insert and update, readKey and readEntity for queries, and updateKeyAfterInsert to
 * copy the new row id back.
 */
package com.faw.sdk.models.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.faw.sdk.models.sql.SqlGiftModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SQL_GIFT_MODEL".
 */
public class SqlGiftModelDao extends AbstractDao<SqlGiftModel, Long> {

    public static final String TABLENAME = "SQL_GIFT_MODEL";

    /**
     * Properties of entity SqlGiftModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are the positions used by every bind and read below; the key sits at 3, not 0,
         * so adding or reordering a property means changing createTable, bindValues and both
         * readEntity methods together.
         */
        public final static Property Code = new Property(0, String.class, "code", false, "CODE");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property GiftId = new Property(2, String.class, "giftId", false, "GIFT_ID");
        public final static Property Id = new Property(3, Long.class, "id", true, "_id");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
    }

    public SqlGiftModelDao(DaoConfig config) {
        super(config);
    }

    public SqlGiftModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call is a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SQL_GIFT_MODEL\" (" + //
                "\"CODE\" TEXT," + // 0
                "\"CONTENT\" TEXT," + // 1
                "\"GIFT_ID\" TEXT," + // 2
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 3
                "\"NAME\" TEXT);"); // 4
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQL_GIFT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SqlGiftModel entity) {
        // Statements are reused, so clearing first makes any field skipped below bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(3, giftId);
        }
        // A null id stays unbound, so the INTEGER PRIMARY KEY column gets a new rowid from SQLite
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(4, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SqlGiftModel entity) {
        // Adapts the raw Android statement so only one binding implementation exists.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 0 the key comes
        // from column 3, with offset 5 from column 8.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    @Override
    public SqlGiftModel readEntity(Cursor cursor, int offset) {
        return new SqlGiftModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // giftId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // name
        );
    }

    @Override
    public void readEntity(Cursor cursor, SqlGiftModel entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGiftId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SqlGiftModel entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity; an insert that got row 42 leaves
        // getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SqlGiftModel entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SqlGiftModel entity) {
        // save() uses this to choose between update and insert; the entity is dereferenced, so
        // null input throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
