/*
 * Builds an in-memory SQLite table in an older ACCOUNT layout, with one row and an OLD column the
 * new schema lacks, and runs BaseOrmManager.migrateUpgrade with the two DAO classes and a callback
 * that drops and creates the new tables. The checks then read the database directly: the row
 * survives with the new columns filled, no table ending in TEMP is left, and GIFT exists and is
 * empty.
 */
package com.orm.green;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.orm.green.interfaces.IMigrateUpgradeCallback;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A schema upgrade through BaseOrmManager keeps the rows of an existing table, fills a new
 * NOT NULL column with 0 and a new nullable one with NULL, and creates a table that is new.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MigrationTest {

    /** The upgraded schema of an account table: PINNED and NICK are new. */
    public abstract static class AccountDao extends AbstractDao<Object, Long> {
        /**
         * The table name the migration is given for this DAO; it matches the table created at the
         * start of the test.
         */
        public static final String TABLENAME = "ACCOUNT";

        AccountDao(DaoConfig config) {
            super(config);
        }

        public static class Properties {
            /**
             * greenDAO Property arguments are ordinal, Java type, property name, primary-key flag
             * and column name.
             */
            public static final Property Id = new Property(0, Long.class, "id", true, "_id");
            public static final Property Name = new Property(1, String.class, "name", false, "NAME");
            /**
             * A primitive boolean column, created below as INTEGER NOT NULL, so the kept row needs
             * a value; the check expects 0.
             */
            public static final Property Pinned = new Property(2, boolean.class, "pinned", false, "PINNED");
            /**
             * A nullable String column; the kept row gets NULL here.
             */
            public static final Property Nick = new Property(3, String.class, "nick", false, "NICK");
        }
    }

    public abstract static class GiftDao extends AbstractDao<Object, Long> {
        public static final String TABLENAME = "GIFT";

        GiftDao(DaoConfig config) {
            super(config);
        }

        public static class Properties {
            public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        }
    }

    @Test
    public void upgradeKeepsRows() {
        // A null path gives an in-memory database that lasts only for this test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE \"ACCOUNT\" (\"_id\" INTEGER PRIMARY KEY, \"NAME\" TEXT, \"OLD\" TEXT)");
        db.execSQL("INSERT INTO ACCOUNT (_id, NAME, OLD) VALUES (7, 'player1', 'x')");

        new BaseOrmManager().migrateUpgrade(db, new IMigrateUpgradeCallback() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The flag decides whether creating a table that already exists is skipped or
                // raises an error.
                String ifNot = ifNotExists ? "IF NOT EXISTS " : "";
                db.execSQL("CREATE TABLE " + ifNot + "\"ACCOUNT\" (\"_id\" INTEGER PRIMARY KEY, \"NAME\" TEXT, \"PINNED\" INTEGER NOT NULL, \"NICK\" TEXT)");
                db.execSQL("CREATE TABLE " + ifNot + "\"GIFT\" (\"_id\" INTEGER PRIMARY KEY)");
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"");
                db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT\"");
            }
        }, AccountDao.class, GiftDao.class);

        try (Cursor c = db.rawQuery("SELECT _id, NAME, PINNED, NICK FROM ACCOUNT", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // "7 player1 0 null": the id and NAME are copied over, PINNED is 0, and NICK is NULL,
            // which getString returns as null.
            assertEquals("7 player1 0 null", c.getLong(0) + " " + c.getString(1) + " " + c.getInt(2) + " " + c.getString(3));
        }
        // The pattern matches any table name ending in TEMP, so this checks that none is left
        // behind.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name LIKE '%TEMP'", null)) {
            assertEquals(0, c.getCount());
        }
        // The query would fail if GIFT had not been created; it must also hold no rows.
        try (Cursor c = db.rawQuery("SELECT * FROM GIFT", null)) {
            assertEquals(0, c.getCount());
        }
    }
}
