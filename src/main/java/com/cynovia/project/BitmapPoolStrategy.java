/*
 * Contract for a bitmap pool strategy: store bitmaps, fetch one by width, height and config, evict
 * the last entry, and report size, key and debug text.
 */
package com.cynovia.project;

import android.graphics.Bitmap;

public abstract interface BitmapPoolStrategy {
    public abstract void put(Bitmap bitmap);

    public abstract Bitmap get(int w, int h, Bitmap.Config config);

    public abstract Bitmap removeLast();

    public abstract int getSize(Bitmap bitmap);

    public abstract String getKey(int i, int j, Bitmap.Config bitmapconfig);

    public abstract String getDebugString(Bitmap bitmap);

}
