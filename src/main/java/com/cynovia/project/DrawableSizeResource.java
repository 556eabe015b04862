/*
 * Wraps a Drawable as a Glide resource whose class is the drawable's own runtime class and whose
 * size is estimated from its intrinsic dimensions; recycle frees nothing.
 */
package com.cynovia.project;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

public final class DrawableSizeResource extends DrawableResource {
    @Override
    public final Class getResourceClass() {
        return this.drawable.getClass();
    }

    @Override
    public final int getSize() {
        // The estimate counts four bytes per pixel, so 10x20 gives 800; a zero or negative product
        // reports 1.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public final void recycle() {
    }

    protected DrawableSizeResource(Drawable drawable) {
        super(drawable);
    }
}
