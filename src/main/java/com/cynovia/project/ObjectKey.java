/*
 * Glide cache key that wraps any non-null object. Equality and hashing delegate to that object,
 * and the disk cache digest is fed the bytes of its string form.
 */
package com.cynovia.project;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        // Null is rejected here, so equals, hashCode and the digest can call the object without
        // further checks.
        Preconditions.checkNotNull(object);
        this.object = object;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ObjectKey)) {
            return false;
        } else {
            ObjectKey key = (ObjectKey)other;
            return this.object.equals(key.object);
        }
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Objects that are unequal but print the same string produce the same disk key.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }
}
