/*
 * Glide decoder that turns an InputStream into a GIF resource by buffering the whole stream in
 * memory and passing the bytes to the ByteBuffer GIF decoder. handles() first checks the options:
 * it declines when animation is disabled. Otherwise it sniffs the stream header with the shared
 * parsers and array pool and accepts only GIF data.
 */
package com.cynovia.project;

import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;

import com.bumptech.glide.load.Options;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder {
    public final List parsers;
    public final ResourceDecoder byteBufferDecoder;
    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(ArrayList list, ByteBufferGifDecoder byteBufferDecoder, ArrayPool arrayPool) {
        this.parsers = list;
        this.byteBufferDecoder = byteBufferDecoder;
        this.byteArrayPool = arrayPool;
    }

    /**
     * The stream is copied in 16 KB chunks until read returns -1, and the whole content is held as
     * one byte array before decoding.
     */
    public final Resource decode(Object o, int width, int height, Options options) throws IOException {
        InputStream stream = (InputStream) o;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        byte[] bytes = null;
        try {
            byte[] data = new byte[16384];
            int r;
            while ((r = stream.read(data)) != -1) {
                baos.write(data, 0, r);
            }
            baos.flush();
            bytes = baos.toByteArray();
        } catch (IOException e) {
            // A read failure is logged at WARN level (5) when that level is enabled; bytes stays
            // null, so partly read data is dropped and null is returned.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
        }

        if (bytes == null) {
            return null;
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            // The array is wrapped without copying, and width, height and options pass through
            // unchanged.
            return this.byteBufferDecoder.decode(byteBuffer, width, height, options);
        }
    }

    public final boolean handles(Object o, Options options) throws IOException {
        InputStream stream = (InputStream) o;
        // With DISABLE_ANIMATION set, this decoder declines the input so other decoders can handle
        // it, and the header is never read.
        if (!((Boolean) options.get(GifOptions.DISABLE_ANIMATION)).booleanValue()) {
            List parsers = this.parsers;
            ArrayPool arrayPool = this.byteArrayPool;
            ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(parsers, stream, arrayPool);
            if (type == ImageHeaderParser.ImageType.GIF) {
                return true;
            }
        }

        return false;
    }
}
