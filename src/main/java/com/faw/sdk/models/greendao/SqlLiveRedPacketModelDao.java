/*
 * Maps SqlLiveRedPacketModel objects to SQL_LIVE_RED_PACKET_MODEL rows: four text fields, three
 * NOT NULL numeric fields held as primitives, and an auto-assigned _id at ordinal 3. Properties,
 * the CREATE TABLE column list, the 1-based bind slots and the offset-based cursor reads all use
 * the same ordinals, so a change to one must be mirrored in the others. The base DAO calls
 * bindValues for inserts and updates and the readers for query results, then writes new row ids
 * back through updateKeyAfterInsert.
 */
package com.faw.sdk.models.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.faw.sdk.models.sql.redPacket.SqlLiveRedPacketModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SQL_LIVE_RED_PACKET_MODEL".
 */
public class SqlLiveRedPacketModelDao extends AbstractDao<SqlLiveRedPacketModel, Long> {

    public static final String TABLENAME = "SQL_LIVE_RED_PACKET_MODEL";

    /**
     * Properties of entity SqlLiveRedPacketModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Amount = new Property(0, String.class, "amount", false, "AMOUNT");
        public final static Property AnchorName = new Property(1, String.class, "anchorName", false, "ANCHOR_NAME");
        /**
         * countDown, packetId and state are primitives, matching the NOT NULL columns in
         * createTable; the nullable fields use String or Long.
         */
        public final static Property CountDown = new Property(2, long.class, "countDown", false, "COUNT_DOWN");
        public final static Property Id = new Property(3, Long.class, "id", true, "_id");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property PacketId = new Property(5, int.class, "packetId", false, "PACKET_ID");
        public final static Property State = new Property(6, int.class, "state", false, "STATE");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
    }

    public SqlLiveRedPacketModelDao(DaoConfig config) {
        super(config);
    }

    public SqlLiveRedPacketModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // COUNT_DOWN, PACKET_ID and STATE reject NULL, which is why bindValues binds them on every
        // call.
        db.execSQL("CREATE TABLE " + constraint + "\"SQL_LIVE_RED_PACKET_MODEL\" (" + //
                "\"AMOUNT\" TEXT," + // 0
                "\"ANCHOR_NAME\" TEXT," + // 1
                "\"COUNT_DOWN\" INTEGER NOT NULL," + // 2
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 3
                "\"NAME\" TEXT," + // 4
                "\"PACKET_ID\" INTEGER NOT NULL," + // 5
                "\"STATE\" INTEGER NOT NULL," + // 6
                "\"TITLE\" TEXT);"); // 7
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQL_LIVE_RED_PACKET_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SqlLiveRedPacketModel entity) {
        // Clearing lets a skipped null field land as NULL instead of carrying the previous row's
        // value over on this reused statement.
        stmt.clearBindings();
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(1, amount);
        }
        String anchorName = entity.getAnchorName();
        if (anchorName != null) {
            stmt.bindString(2, anchorName);
        }
        // Primitive fields need no null check and are always bound; a countDown of 0 is stored as
        // 0, not NULL.
        stmt.bindLong(3, entity.getCountDown());
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(4, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        // The int packetId and state widen to long for binding; a state of 2 is stored as the
        // integer 2.
        stmt.bindLong(6, entity.getPacketId());
        stmt.bindLong(7, entity.getState());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SqlLiveRedPacketModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at ordinal 3, so with offset 0 it comes from cursor column 3 and with offset
        // 8 from column 11.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    @Override
    public SqlLiveRedPacketModel readEntity(Cursor cursor, int offset) {
        // NOT NULL columns are read without an isNull check; nullable ones turn SQL NULL into Java
        // null.
        return new SqlLiveRedPacketModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // amount
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // anchorName
            cursor.getLong(offset + 2), // countDown
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getInt(offset + 5), // packetId
            cursor.getInt(offset + 6), // state
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // title
        );
    }

    @Override
    public void readEntity(Cursor cursor, SqlLiveRedPacketModel entity, int offset) {
        entity.setAmount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAnchorName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountDown(cursor.getLong(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPacketId(cursor.getInt(offset + 5));
        entity.setState(cursor.getInt(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(SqlLiveRedPacketModel entity, long rowId) {
        // Stores SQLite's assigned rowid in the entity so later updates and deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SqlLiveRedPacketModel entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SqlLiveRedPacketModel entity) {
        // save() uses this to choose between update and insert; null input throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
