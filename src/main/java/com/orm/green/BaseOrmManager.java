/*
 * Base for database managers: it stores a Context for subclasses and runs greenDAO schema
 * migration, routing MigrationHelper's table drop and recreate requests to a callback supplied by
 * the caller.
 */
package com.orm.green;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.orm.green.interfaces.IMigrateUpgradeCallback;
import com.orm.green.utils.MigrationHelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class BaseOrmManager {

    protected Context mContext;

    public void init(final Context context) {
        mContext = context;
    }

    @SafeVarargs
    public final void migrateUpgrade(final SQLiteDatabase db, final IMigrateUpgradeCallback callback, final Class<? extends AbstractDao<?, ?>>... daoClasses) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

            @Override
            public void onCreateAllTables(final Database db, final boolean ifNotExists) {
                callback.onCreateAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(final Database db, final boolean ifExists) {
                callback.onDropAllTables(db, ifExists);
            }
        }, daoClasses);
    }
}
