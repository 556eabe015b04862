/*
 * Decodes an image source into an animated drawable with the platform ImageDecoder, letting
 * Glide's header listener apply the requested size and options. The constructor only stores a
 * frame list and an array pool, and the static decoder uses neither.
 */
package com.cynovia.project;

import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

import com.bumptech.glide.load.Options;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AnimatedWebpDecoder {
    public final List frames;
    public final ArrayPool arrayPool;

    public AnimatedWebpDecoder(ArrayList frames, ArrayPool arrayPool) {
        this.frames = frames;
        this.arrayPool = arrayPool;
    }

    /**
     * Returns a ResourceWrapper tagged 2 for an animated result; a still image decodes to another
     * Drawable type and fails with IOException.
     */
    public static ResourceWrapper decodeAnimatedWebp(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new ResourceWrapper(2, (AnimatedImageDrawable)drawable);
        } else {
            throw new IOException("Received unexpected drawable type for animated webp, failing: " + drawable);
        }
    }
}
