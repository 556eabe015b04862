/*
 * Queries the MediaStore thumbnails table for the stored file path of an image's thumbnail, using
 * the last path segment of the given uri as the image id; for ".../images/media/42" the argument
 * is "42", and only rows with kind 1 match.
 */
package com.cynovia.project;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailCursorQuery implements CursorSource {
    public static final String[] PROJECTION = new String[]{"_data"};
    private static final String SELECTION_QUERY = "kind = 1 AND image_id = ?";

    public final ContentResolver contentResolver;

    public ThumbnailCursorQuery(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public final Cursor query(Uri uri) {
        String[] selectionArgs = new String[]{uri.getLastPathSegment()};
        // The caller receives the cursor, which may be null, and is responsible for closing it.
        return this.contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, SELECTION_QUERY, selectionArgs, null);
    }
}
