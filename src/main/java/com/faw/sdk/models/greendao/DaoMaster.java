/*
 * Builds the greenDAO schema for four entity tables: the static helpers create or drop every
 * table, the constructor registers each DAO class so its config lands in the shared config map,
 * and newSession hands that map to a DaoSession that builds the DAOs. OpenHelper ties table
 * creation to Android's open-helper lifecycle, so opening a fresh database file runs
 * createAllTables before any session is used. The same version number feeds both the master and
 * the helper.
 */
package com.faw.sdk.models.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it on an existing install makes the helper take its
     * upgrade path instead of onCreate.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes execSQL throw, and the tables
        // after it are not created.
        SqlGiftModelDao.createTable(db, ifNotExists);
        SqlUserAccountDao.createTable(db, ifNotExists);
        SqlLiveRedPacketModelDao.createTable(db, ifNotExists);
        SqlRedPacketModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        SqlGiftModelDao.dropTable(db, ifExists);
        SqlUserAccountDao.dropTable(db, ifExists);
        SqlLiveRedPacketModelDao.dropTable(db, ifExists);
        SqlRedPacketModelDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android handle in greenDAO's Database adapter, so both constructors share
        // one registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig from the DAO's Properties and stores it in
        // daoConfigMap under the DAO class; DaoSession looks up exactly these four keys.
        registerDaoClass(SqlGiftModelDao.class);
        registerDaoClass(SqlUserAccountDao.class);
        registerDaoClass(SqlLiveRedPacketModelDao.class);
        registerDaoClass(SqlRedPacketModelDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key within the session, so loading the same row
        // twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }


    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Plain CREATE TABLE is enough here because onCreate runs only for a newly created
            // database file.
            createAllTables(db, false);
        }
    }
}
