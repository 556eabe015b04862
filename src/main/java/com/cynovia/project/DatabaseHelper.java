/*
 * Opens the database file FawGreenDao through the generated master's OpenHelper, so a new database
 * gets its tables from createAllTables. On upgrade it hands the open database to AppDataManager,
 * together with the four DAO classes whose tables are migrated. It also passes a callback that
 * lets the migration drop and recreate all tables through DaoMaster.
 */
package com.cynovia.project;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.faw.sdk.models.greendao.DaoMaster;
import com.faw.sdk.models.greendao.SqlGiftModelDao;
import com.faw.sdk.models.greendao.SqlLiveRedPacketModelDao;
import com.faw.sdk.models.greendao.SqlRedPacketModelDao;
import com.faw.sdk.models.greendao.SqlUserAccountDao;
import com.faw.sdk.utils.Logger;
import com.orm.green.interfaces.IMigrateUpgradeCallback;

import org.greenrobot.greendao.database.Database;

/**
 * 5aw Sdk 的数据库 , 升级时迁移四张表的数据
 */
public final class DatabaseHelper extends DaoMaster.OpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "FawGreenDao");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        super.onUpgrade(database, oldVersion, newVersion);
        Logger.debug("DatabaseHelper --> onUpgrade , Old : " + oldVersion + " , New : " + newVersion);
        // The migration runs only when the version went up; on an equal or lower version, only the
        // log line is written.
        if (oldVersion < newVersion) {
            AppDataManager.getInstance().migrateUpgrade(database, new IMigrateUpgradeCallback() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, SqlUserAccountDao.class, SqlGiftModelDao.class, SqlRedPacketModelDao.class, SqlLiveRedPacketModelDao.class);
        }
    }
}
