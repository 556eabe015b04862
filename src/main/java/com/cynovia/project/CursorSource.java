/*
 * Declares one call that returns a Cursor for a content Uri.
 */
package com.cynovia.project;

import android.database.Cursor;
import android.net.Uri;

public interface CursorSource {
  Cursor query(Uri uri);
}
