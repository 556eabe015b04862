/*
 * A Glide decoder whose kind code picks one of three paths. Kind 0 delegates to a wrapped decoder
 * and wraps its result with the given Resources. Kind 1 decodes an android.resource Uri to a
 * drawable and converts it to a bitmap resource of the requested size. Any other kind decodes an
 * input stream through an image downsampler, wrapping the stream for the call and releasing the
 * wrappers afterwards.
 */
package com.cynovia.project;

import com.bumptech.glide.load.Options;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.InputStream;
import java.util.ArrayDeque;

public final class ResourceDispatcher implements ResourceDecoder {
    /**
     * Decides how source and extra are cast. Kind 0 needs a ResourceDecoder and Resources, kind 1
     * an ImageSourceDecoder and a BitmapPool, and other kinds an ImageDownsampler and an
     * ArrayPool. A mismatch throws ClassCastException when used.
     */
    public final int kind;
    public final Object source;
    public final Object extra;

    public ResourceDispatcher(int kind, Object source, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override // com.bumptech.glide.load.ResourceDecoder
    public final Resource decode(Object obj, int reqWidth, int reqHeight, Options options) {
        Resource decodeStream;
        switch (this.kind) {
            case 0:
                decodeStream = ((ResourceDecoder) this.source).decode(obj, reqWidth, reqHeight, options);
                Resources resources = (Resources) this.extra;
                // A null from the delegate stays null, which tells Glide this decoder produced
                // nothing.
                if (decodeStream != null) {
                    decodeStream = new BitmapResource(resources, decodeStream);
                } else {
                    decodeStream = null;
                }
                return decodeStream;
            case 1:
                Uri uri = (Uri) obj;
                decodeStream = ((ImageSourceDecoder) this.source).decode(uri);
                if (decodeStream != null) {
                    Drawable drawable = (Drawable) decodeStream.get();
                    // The drawable is turned into a bitmap resource using the pool and the
                    // requested width and height.
                    decodeStream = BitmapConverter.fromDrawable((BitmapPool) this.extra, drawable, reqWidth, reqHeight);
                } else {
                    decodeStream = null;
                }
                return decodeStream;
            default:
                InputStream inputStream = (InputStream) obj;
                RecyclableBufferedStream bufferedStream;
                boolean ownsStream;
                // A stream the caller already buffered is used as is and left for the caller to
                // release. Only a buffer created here is released in finally.
                if (inputStream instanceof RecyclableBufferedStream) {
                    bufferedStream = (RecyclableBufferedStream) inputStream;
                    ownsStream = false;
                } else {
                    bufferedStream = new RecyclableBufferedStream(inputStream, (ArrayPool) this.extra);
                    ownsStream = true;
                }
                // reuse a pooled wrapper when one is available
                ArrayDeque arrayDeque = PassthroughStream.pool;
                PassthroughStream wrapper;
                // The pool is a static deque shared by every decode call, so polling is
                // synchronized. An empty pool yields null, and a new wrapper is then made.
                synchronized (arrayDeque) {
                    wrapper = (PassthroughStream) arrayDeque.poll();
                }
                if (wrapper == null) {
                    wrapper = new PassthroughStream();
                }
                wrapper.stream = bufferedStream;
                MarkLimitedStream markStream = new MarkLimitedStream(wrapper);
                AccountManager accountManager = new AccountManager(14, bufferedStream, wrapper);
                try {
                    ImageDownsampler downsampler = (ImageDownsampler) this.source;
                    return downsampler.decode(new StreamImageReader(downsampler.arrayPool, markStream, downsampler.parsers),
                            reqWidth, reqHeight, options, accountManager);
                } finally {
                    // Runs even when decode throws, so the wrapper and any buffer owned here are
                    // released on every exit.
                    wrapper.release();
                    if (ownsStream) {
                        bufferedStream.release();
                    }
                }
        }
    }

    @Override // com.bumptech.glide.load.ResourceDecoder
    public final boolean handles(Object obj, Options options) {
        Object target = this.source;
        switch (this.kind) {
            case 0:
                return ((ResourceDecoder) target).handles(obj, options);
            case 1:
                return "android.resource".equals(((Uri) obj).getScheme());
            default:
                ((ImageDownsampler) this.source).getClass();
                return true;
        }
    }

    /**
     * Shorthand for kind 0: wraps the results of another decoder using these Resources.
     */
    public ResourceDispatcher(Resources extra, ResourceDecoder source) {
        this.kind = 0;
        this.extra = extra;
        this.source = source;
    }
}
