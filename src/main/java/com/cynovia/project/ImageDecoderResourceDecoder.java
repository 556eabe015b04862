/*
 * Glide ResourceDecoder that turns a ByteBuffer or an InputStream into an ImageDecoder source and
 * hands it to a BitmapImageDecoderResourceDecoder. The requested width, height and options are
 * passed along unchanged.
 */
package com.cynovia.project;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import com.bumptech.glide.load.Options;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageDecoderResourceDecoder implements ResourceDecoder {

    public final BitmapImageDecoderResourceDecoder decoder;

    // 0: ByteBuffer source, otherwise InputStream source
    public final int mode;


    public ImageDecoderResourceDecoder(int mode) {
        this.mode = mode;
        // Both branches build the same decoder, so mode affects only how the source is cast and
        // wrapped.
        if (mode != 1) {
            this.decoder = new BitmapImageDecoderResourceDecoder();
        }
        else {
            this.decoder = new BitmapImageDecoderResourceDecoder();
        }
    }


    /**
     * Always answers true. A non-null source of the other type makes the cast throw
     * ClassCastException instead of being declined.
     */
    public final boolean handles(Object source, Options options) {
        switch (mode) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) source;
                return true;
            }
            default: {
                InputStream stream = (InputStream) source;
                return true;
            }
        }
    }


    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        switch (mode) {
            case 0:
                return decoder.decode(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
            case 1:
            default:
                // ByteBufferUtil.fromStream reads the stream into memory first, so the whole
                // encoded image is buffered before decoding starts.
                return decoder.decode(ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) source)), width, height, options);
        }
    }
}
