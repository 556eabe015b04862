/*
 * Lets greenDAO run on a SQLCipher database by implementing its Database interface. Every method
 * forwards to the wrapped SQLiteDatabase. compileStatement wraps the compiled statement in
 * EncryptedDatabaseStatement, and getRawDatabase hands back the SQLCipher object itself.
 */
package com.cynovia.project;

import org.greenrobot.greendao.database.EncryptedDatabaseStatement;

import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * SQLCipher database adapter - Bridges SQLCipher and Greendao
 * Provides compatibility when using encrypted databases
 *
 */
public final class SqlCipherDatabaseAdapter implements Database {
    public final SQLiteDatabase database;

    /**
     * The adapter neither opens nor copies the database, so close shuts this shared instance for
     * every other user of it too.
     */
    public SqlCipherDatabaseAdapter(SQLiteDatabase db) {
        this.database = db;
    }

    @Override
    public final boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    @Override
    public final Cursor rawQuery(String query, String[] selectionArgs) {
        return database.rawQuery(query, selectionArgs);
    }

    @Override
    public final void beginTransaction() {
        // Transactions run in the order begin, setTransactionSuccessful, endTransaction. Ending
        // without marking success rolls the work back.
        database.beginTransaction();
    }

    @Override
    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public final void endTransaction() {
        database.endTransaction();
    }

    @Override
    public final void execSQL(String sql) {
        database.execSQL(sql);
    }

    @Override
    public final void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    @Override
    public final DatabaseStatement compileStatement(String sql) {
        // Each call compiles a new statement, which the caller is responsible for closing.
        return new EncryptedDatabaseStatement(database.compileStatement(sql));
    }

    @Override
    public final boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public final boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public final void close() {
        database.close();
    }

    @Override
    public final Object getRawDatabase() {
        // Returned as Object, so callers cast it to the SQLCipher SQLiteDatabase to reach features
        // outside the interface.
        return database;
    }
}
