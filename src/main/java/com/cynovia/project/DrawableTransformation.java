/*
 * Lets a bitmap Transformation run on Drawable resources: transform turns the drawable into a
 * bitmap resource using Glide's bitmap pool, passes it to the wrapped transformation, and wraps
 * any new result back up as a BitmapResource. Cache key, equality and hash all defer to the
 * wrapped transformation.
 */
package com.cynovia.project;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * Allows applying a {@link Transformation} to a {@link Drawable}.
 */
public final class DrawableTransformation implements Transformation {
    public final Transformation wrapped;
    public final boolean throwIfNotBitmap;

    public DrawableTransformation(Transformation wrapped, boolean throwIfNotBitmap) {
        this.wrapped = wrapped;
        this.throwIfNotBitmap = throwIfNotBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }

    /**
     * throwIfNotBitmap plays no part here, so two wrappers around equal transformations are equal
     * even when their flags differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof DrawableTransformation) {
            DrawableTransformation other = (DrawableTransformation) o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }

    @Override
    public Resource transform(
            Context context,
            Resource resourceToTransform,
            int width,
            int height
    ) {
        BitmapPool bitmapPool = Glide.get(context).a;
        Drawable drawable = (Drawable) resourceToTransform.get();
        BitmapResource bitmapResource = DrawableConverter.convert(bitmapPool, drawable, width, height);
        // A null result means the drawable could not be converted, and the flag then decides
        // between throwing and returning the input unchanged.
        if (bitmapResource != null) {
            Resource transformed = wrapped.transform(context, bitmapResource, width, height);
            // If the wrapped transformation handed back the converted bitmap itself, nothing
            // changed, so that bitmap is recycled and the original drawable resource is returned.
            if (!transformed.equals(bitmapResource)) {
                return new BitmapResource(context.getResources(), transformed);
            }
            transformed.recycle();
            return resourceToTransform;
        }

        if (throwIfNotBitmap) {
            throw new IllegalArgumentException(
                    "Unable to convert " + drawable + " to a Bitmap");
        }
        return resourceToTransform;
    }
}
