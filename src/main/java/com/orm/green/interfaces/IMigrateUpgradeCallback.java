/*
 * Receives the drop-all and create-all table requests that BaseOrmManager.migrateUpgrade forwards
 * during migration.
 */
package com.orm.green.interfaces;

import org.greenrobot.greendao.database.Database;

public interface IMigrateUpgradeCallback {

    void onCreateAllTables(final Database db, final boolean ifNotExists);

    void onDropAllTables(final Database db, final boolean ifExists);
}
