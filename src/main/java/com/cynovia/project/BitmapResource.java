/*
 * Implements a Glide Resource in two modes, fixed by which constructor ran. Kind 0 holds a raw
 * Bitmap and the BitmapPool it goes back to. Kind 1 holds Resources and an inner Resource, and
 * wraps that resource's bitmap in a BitmapDrawable. Each method switches on kind, so the two
 * Object fields are cast according to the mode.
 */
package com.cynovia.project;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.util.Preconditions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BitmapResource implements Resource, Initializable {
    /**
     * Holds the BitmapPool in kind 0 and the inner Resource in kind 1; data holds the Bitmap or
     * the Resources.
     */
    public final Object backing;
    public final Object data;
    public final int kind;

    /**
     * Both arguments are null-checked before they are stored.
     */
    public BitmapResource(Resources resources, Resource resource) {
        this.kind = 1;
        Preconditions.checkNotNull(resources);
        this.data = resources;
        Preconditions.checkNotNull(resource);
        this.backing = resource;
    }

    /**
     * Returns null for a null bitmap, where the constructor would throw instead.
     */
    public static BitmapResource of(BitmapPool bitmapPool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmapPool, bitmap);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (Bitmap) this.data;
            default:
                // Each call builds a new BitmapDrawable; the inner resource's get must return a
                // Bitmap or the cast fails.
                return new BitmapDrawable((Resources) this.data, (Bitmap) ((Resource) this.backing).get());
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                return Util.getBitmapByteSize((Bitmap) this.data);
            default:
                return ((Resource) this.backing).getSize();
        }
    }

    @Override
    public final void initialize() {
        switch (this.kind) {
            case 0:
                ((Bitmap) this.data).prepareToDraw();
                return;
            default:
                Resource obj = (Resource) this.backing;
                // The inner resource is initialized only if it implements Initializable; otherwise
                // nothing happens.
                if (obj instanceof Initializable) {
                    ((Initializable) obj).initialize();
                    return;
                }
                return;
        }
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            case 0:
                ((BitmapPool) this.backing).put((Bitmap) this.data);
                return;
            default:
                ((Resource) this.backing).recycle();
                return;
        }
    }

    /**
     * The bitmap is checked first, so if both arguments are null the error names the bitmap.
     */
    public BitmapResource(BitmapPool bitmapPool, Bitmap bitmap) {
        this.kind = 0;
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        this.data = bitmap;
        if (bitmapPool == null) {
            throw new NullPointerException("BitmapPool must not be null");
        }
        this.backing = bitmapPool;
    }
}
