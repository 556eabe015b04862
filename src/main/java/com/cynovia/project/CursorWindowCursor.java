/*
 * Exposes the rows of a CursorWindow through the Cursor interface using a single int position.
 * Typed getters read the cell at (position, column) straight from the window. The move methods
 * change position only when the target row lies within 0..rowCount-1. The row count is captured
 * once at construction, and only getCount asks the window again.
 */
package com.cynovia.project;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

/**
 * Bridge that adapts a {@link CursorWindow} row window to the {@link Cursor} interface,
 * throwing {@link UnsupportedOperationException} for unimplemented methods.
 */
public final class CursorWindowCursor implements Cursor {
    /**
     * Backing window; each getter reads the cell at the current position and the given column from
     * it.
     */
    public final CursorWindow window;
    /**
     * Row count captured when the cursor is built; the move methods, isLast and their bounds
     * checks use this copy rather than querying the window.
     */
    public final int rowCount;
    /**
     * Current row index. It starts at the int default 0, so getters read the first row without a
     * prior moveToFirst, and the move methods never enter a before-first or after-last state.
     */
    public int position;

    public CursorWindowCursor(CursorWindow cursorWindow) {
        window = cursorWindow;
        rowCount = cursorWindow.getNumRows();
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void copyStringToBuffer(int i, CharArrayBuffer charArrayBuffer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deactivate() {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] getBlob(int i) {
        return window.getBlob(position, i);
    }

    @Override
    public int getColumnCount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getColumnIndex(String str) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getColumnIndexOrThrow(String str) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getColumnName(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String[] getColumnNames() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getCount() {
        // Asks the window on each call instead of returning the stored rowCount.
        return window.getNumRows();
    }

    @Override
    public double getDouble(int i) {
        return window.getDouble(position, i);
    }

    @Override
    public Bundle getExtras() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setExtras(Bundle extras) {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getFloat(int i) {
        return window.getFloat(position, i);
    }

    @Override
    public int getInt(int i) {
        return window.getInt(position, i);
    }

    @Override
    public long getLong(int i) {
        return window.getLong(position, i);
    }

    @Override
    public Uri getNotificationUri() {
        return null;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public short getShort(int i) {
        return window.getShort(position, i);
    }

    @Override
    public String getString(int i) {
        return window.getString(position, i);
    }

    @Override
    public int getType(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAfterLast() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isBeforeFirst() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isClosed() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFirst() {
        // True at row 0 even when the window has no rows, because position starts at 0 and
        // moveToFirst sets it to 0 unconditionally.
        return position == 0;
    }

    @Override
    public boolean isLast() {
        // With rowCount 0 this compares against -1, which the move methods never produce, so an
        // empty window reports false.
        return position == rowCount - 1;
    }

    @Override
    public boolean isNull(int i) {
        return window.isNull(position, i);
    }

    @Override
    public boolean move(int i) {
        // Relative move resolved through moveToPosition; for example, at position 1, move(-3)
        // targets -2, fails the bounds check and leaves position at 1.
        return moveToPosition(position + i);
    }

    @Override
    public boolean moveToFirst() {
        // Position is reset to 0 even for an empty window; only the return value reports that no
        // row exists.
        position = 0;
        return rowCount > 0;
    }

    @Override
    public boolean moveToLast() {
        boolean moved;
        // In an empty window position is left unchanged and false is returned.
        if (rowCount > 0) {
            position = rowCount - 1;
            moved = true;
        } else {
            moved = false;
        }
        return moved;
    }

    @Override
    public boolean moveToNext() {
        boolean moved;
        // Stops at the last row instead of stepping past it: with rowCount 3 and position 2 it
        // returns false and position stays 2, so a while (moveToNext()) loop ends after the last
        // row.
        if (position < rowCount - 1) {
            position++;
            moved = true;
        } else {
            moved = false;
        }
        return moved;
    }

    @Override
    public boolean moveToPosition(int i) {
        boolean moved;
        // Out-of-range targets are rejected without touching position.
        if (i < 0 || i >= rowCount) {
            moved = false;
        } else {
            position = i;
            moved = true;
        }
        return moved;
    }

    @Override
    public boolean moveToPrevious() {
        boolean moved;
        // Stops at row 0, because there is no before-first position to step into.
        if (position > 0) {
            position--;
            moved = true;
        } else {
            moved = false;
        }
        return moved;
    }

    @Override
    public void registerContentObserver(ContentObserver contentObserver) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean requery() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle respond(Bundle bundle) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNotificationUri(ContentResolver contentResolver, Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterContentObserver(ContentObserver contentObserver) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        throw new UnsupportedOperationException();
    }
}
