/*
 * A Glide ResourceDecoder that accepts only animated WebP data and hands it to
 * AnimatedWebpDecoder. handles checks the header type using the delegate's parser list. decode
 * wraps the input in an ImageDecoder.Source and calls the delegate's static decodeAnimatedWebp.
 * Both methods branch on the variant fixed at construction, so one instance serves a single input
 * type.
 */
package com.cynovia.project;

import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.Options;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

// Variant 0 works on ByteBuffer sources, any other variant on InputStream sources
public final class WebpDecoder implements ResourceDecoder {
    /**
     * Its frames list is passed to ImageHeaderParserUtils as the header parsers, and its arrayPool
     * supplies buffers for parsing streams.
     */
    public final AnimatedWebpDecoder delegate;
    public final int variant;

    public WebpDecoder(AnimatedWebpDecoder animatedWebpDecoder, int i) {
        this.variant = i;
        this.delegate = animatedWebpDecoder;
    }

    /**
     * i and i2 are the target width and height and are passed on unchanged.
     */
    public final Resource decode(Object obj, int i, int i2, Options encodeOptions) throws IOException {
        // Passing a source of the wrong type for the variant fails with ClassCastException.
        switch (this.variant) {
            case 0:
                AnimatedWebpDecoder animatedWebpDecoder = this.delegate;
                ImageDecoder.Source createSource = ImageDecoder.createSource((ByteBuffer) obj);
                // getClass only forces a null check on the delegate before the static call; a null
                // delegate throws NullPointerException.
                animatedWebpDecoder.getClass();
                return AnimatedWebpDecoder.decodeAnimatedWebp(createSource, i, i2, encodeOptions);
            default:
                AnimatedWebpDecoder animatedWebpDecoder2 = this.delegate;
                // ImageDecoder.createSource takes a ByteBuffer rather than an InputStream, so the
                // whole stream is first read into memory.
                ImageDecoder.Source createSource2 = ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) obj));
                animatedWebpDecoder2.getClass();
                return AnimatedWebpDecoder.decodeAnimatedWebp(createSource2, i, i2, encodeOptions);
        }
    }

    /**
     * Returns true only for ANIMATED_WEBP, so static WebP and all other formats are left to other
     * registered decoders.
     */
    public final boolean handles(Object obj, Options encodeOptions) throws IOException {
        switch (this.variant) {
            case 0:
                List list = this.delegate.frames;
                return ImageHeaderParserUtils.getType(list, (ByteBuffer) obj) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
            default:
                AnimatedWebpDecoder animatedWebpDecoder = this.delegate;
                // The stream path passes the array pool for temporary read buffers, which the
                // ByteBuffer path does not need.
                return ImageHeaderParserUtils.getType(animatedWebpDecoder.frames, (InputStream) obj, animatedWebpDecoder.arrayPool) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }
}
