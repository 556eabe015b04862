/*
 * Maps SqlRedPacketModel objects to SQL_RED_PACKET_MODEL, the widest table here: fifteen columns,
 * mostly text, with the _id key at ordinal 4, a NOT NULL packetId at 11 and a nullable integer
 * rewardType at 13. Each position is shared by Properties, createTable, bindValues (slot = ordinal
 * + 1) and the two readEntity methods (column = offset + ordinal), so one added or moved field
 * must be updated in all five places. The base DAO calls the binder for writes, the readers for
 * query results, and updateKeyAfterInsert after each insert to copy the row id into the entity.
 */
package com.faw.sdk.models.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.faw.sdk.models.sql.redPacket.SqlRedPacketModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SQL_RED_PACKET_MODEL".
 */
public class SqlRedPacketModelDao extends AbstractDao<SqlRedPacketModel, Long> {

    public static final String TABLENAME = "SQL_RED_PACKET_MODEL";

    /**
     * Properties of entity SqlRedPacketModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Amount = new Property(0, String.class, "amount", false, "AMOUNT");
        /**
         * The time fields live in TEXT columns, so queries on them compare strings, not dates.
         */
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property EndTime = new Property(3, String.class, "endTime", false, "END_TIME");
        /**
         * The key is the fifth property, so readKey reads offset + 4 rather than offset + 0.
         */
        public final static Property Id = new Property(4, Long.class, "id", true, "_id");
        public final static Property LimitTime = new Property(5, String.class, "limitTime", false, "LIMIT_TIME");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property OpenState = new Property(7, String.class, "openState", false, "OPEN_STATE");
        public final static Property OrderId = new Property(8, String.class, "orderId", false, "ORDER_ID");
        public final static Property PacketDesc = new Property(9, String.class, "packetDesc", false, "PACKET_DESC");
        public final static Property PacketIcon = new Property(10, String.class, "packetIcon", false, "PACKET_ICON");
        /**
         * packetId is a primitive int paired with a NOT NULL column, while rewardType below is an
         * Integer so it can be absent.
         */
        public final static Property PacketId = new Property(11, int.class, "packetId", false, "PACKET_ID");
        public final static Property ReceiveTime = new Property(12, String.class, "receiveTime", false, "RECEIVE_TIME");
        public final static Property RewardType = new Property(13, Integer.class, "rewardType", false, "REWARD_TYPE");
        public final static Property RewardValue = new Property(14, String.class, "rewardValue", false, "REWARD_VALUE");
    }

    public SqlRedPacketModelDao(DaoConfig config) {
        super(config);
    }

    public SqlRedPacketModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Each trailing number is the property ordinal; the bind slot for that column is the
        // number plus one, e.g. PACKET_ID at 11 binds to slot 12.
        db.execSQL("CREATE TABLE " + constraint + "\"SQL_RED_PACKET_MODEL\" (" + //
                "\"AMOUNT\" TEXT," + // 0
                "\"CREATE_TIME\" TEXT," + // 1
                "\"DESCRIPTION\" TEXT," + // 2
                "\"END_TIME\" TEXT," + // 3
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 4
                "\"LIMIT_TIME\" TEXT," + // 5
                "\"NAME\" TEXT," + // 6
                "\"OPEN_STATE\" TEXT," + // 7
                "\"ORDER_ID\" TEXT," + // 8
                "\"PACKET_DESC\" TEXT," + // 9
                "\"PACKET_ICON\" TEXT," + // 10
                "\"PACKET_ID\" INTEGER NOT NULL," + // 11
                "\"RECEIVE_TIME\" TEXT," + // 12
                "\"REWARD_TYPE\" INTEGER," + // 13
                "\"REWARD_VALUE\" TEXT);"); // 14
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQL_RED_PACKET_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SqlRedPacketModel entity) {
        // The statement is reused, so clearing first makes every null field skipped below bind as
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(1, amount);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(4, endTime);
        }
        // A null id is left unbound so SQLite assigns a fresh rowid on insert; a set id targets
        // that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
        String limitTime = entity.getLimitTime();
        if (limitTime != null) {
            stmt.bindString(6, limitTime);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        String openState = entity.getOpenState();
        if (openState != null) {
            stmt.bindString(8, openState);
        }
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(9, orderId);
        }
        String packetDesc = entity.getPacketDesc();
        if (packetDesc != null) {
            stmt.bindString(10, packetDesc);
        }
        String packetIcon = entity.getPacketIcon();
        if (packetIcon != null) {
            stmt.bindString(11, packetIcon);
        }
        // Bound without a null check because packetId is an int; 0 is written as 0.
        stmt.bindLong(12, entity.getPacketId());
        String receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindString(13, receiveTime);
        }
        // Unboxed only after the null check, so a missing rewardType is stored as NULL instead of
        // throwing on unboxing.
        Integer rewardType = entity.getRewardType();
        if (rewardType != null) {
            stmt.bindLong(14, rewardType);
        }
        String rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindString(15, rewardValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SqlRedPacketModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 this reads cursor column 4; with offset 10, when these columns follow ten
        // others in the cursor, it reads column 14.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }

    @Override
    public SqlRedPacketModel readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, so the entity constructor's parameter order has
        // to follow the same sequence.
        return new SqlRedPacketModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // amount
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // endTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // limitTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // openState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // orderId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // packetDesc
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // packetIcon
            cursor.getInt(offset + 11), // packetId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // receiveTime
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // rewardType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // rewardValue
        );
    }

    @Override
    public void readEntity(Cursor cursor, SqlRedPacketModel entity, int offset) {
        // Overwrites all fifteen fields of an existing entity from the row, so the base DAO can
        // refresh an object in place instead of allocating a new one.
        entity.setAmount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLimitTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOpenState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrderId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPacketDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPacketIcon(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // getInt is used without isNull because the PACKET_ID column is NOT NULL.
        entity.setPacketId(cursor.getInt(offset + 11));
        entity.setReceiveTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Unlike packetId, rewardType checks for NULL and keeps it as a null Integer.
        entity.setRewardType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setRewardValue(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(SqlRedPacketModel entity, long rowId) {
        // Stores SQLite's assigned rowid in the entity so later updates and deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SqlRedPacketModel entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SqlRedPacketModel entity) {
        // save() uses this to choose between update and insert; null input throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
