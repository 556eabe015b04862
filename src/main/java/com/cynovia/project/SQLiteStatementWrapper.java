/*
 * Adapts an Android SQLiteStatement to greenDAO's DatabaseStatement interface. Each method
 * forwards to the wrapped statement with the same arguments and returns its result, so the
 * platform's rules apply unchanged.
 */
package com.cynovia.project;

import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Bind indices are 1-based, following SQLite statement binding.
 */
public final class SQLiteStatementWrapper implements DatabaseStatement {
    public final SQLiteStatement statement;

    public SQLiteStatementWrapper(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindBlob(int index, byte[] data) {
        statement.bindBlob(index, data);
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }

    @Override
    public void close() {
        // After close, the wrapped statement cannot be reused. Create a new wrapper around a fresh
        // statement instead.
        statement.close();
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    /**
     * This exposes the underlying SQLiteStatement for callers that need platform-only operations;
     * casting it back is up to them.
     */
    @Override
    public Object getRawStatement() {
        return statement;
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }
}
