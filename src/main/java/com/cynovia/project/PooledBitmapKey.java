/*
 * Reusable key that describes a bitmap by size and config; release returns it to the pool it was
 * created with. Two keys are equal when their sizes match and their configs are equal or both
 * null.
 */
package com.cynovia.project;

import com.bumptech.glide.util.Util;

import android.graphics.Bitmap;

public final class PooledBitmapKey implements Poolable {
    public final ObjectPool2 pool;
    public Bitmap.Config config;
    public int size;

    public PooledBitmapKey(ObjectPool2 pool) {
        this.pool = pool;
    }

    @Override
    public final void release() {
        this.pool.offer(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PooledBitmapKey)) {
            return false;
        } else {
            PooledBitmapKey key = (PooledBitmapKey)other;
            return this.size == key.size && Util.bothNullOrEqual(this.config, key.config);
        }
    }

    @Override
    public final int hashCode() {
        // Example: size 1024 with a null config hashes to 31744. Because size and config are
        // mutable, changing them while the key sits in a hashed collection would leave it in the
        // wrong bucket.
        int result = this.size * 31;
        Bitmap.Config bitmapConfig = this.config;
        int configHash;
        if (bitmapConfig != null) {
            configHash = bitmapConfig.hashCode();
        } else {
            configHash = 0;
        }

        return result + configHash;
    }

    @Override
    public final String toString() {
        return BitmapFormatter.format(this.size, this.config);
    }
}
