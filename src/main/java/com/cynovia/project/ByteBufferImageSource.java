/*
 * Wraps a ByteBuffer of encoded image bytes so it can be decoded into a Bitmap and checked for
 * image type and orientation through a list of Glide header parsers. Each method first rewinds the
 * buffer to position 0, so the methods can be called in any order and more than once. The buffer's
 * position is the only state they share. The array pool is used only by the orientation reader.
 */
package com.cynovia.project;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferImageSource implements ImageReader {
    public final ArrayPool arrayPool;
    public final ByteBuffer buffer;
    public final List parsers;

    public ByteBufferImageSource(ArrayPool arraypool, ByteBuffer bytebuffer, List list) {
        buffer = bytebuffer;
        parsers = list;
        arrayPool = arraypool;
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        AtomicReference atomicReference = ByteBufferWriter.bufferRef;
        Buffer bytebuffer = (Buffer)buffer;

        ByteBufferInputStream bytebufferinputstream;
        // An earlier read leaves the position at the end, so without this rewind the stream would
        // be empty and decodeStream would return null.
        bytebufferinputstream = new ByteBufferInputStream((ByteBuffer)bytebuffer.position(0));

        return BitmapFactory.decodeStream(bytebufferinputstream, null, options);
    }

    @Override
    public final void b() {}

    @Override
    public final int getImageOrientation() throws IOException {
        int i;
        AtomicReference atomicReference = ByteBufferWriter.bufferRef;
        Buffer bytebuffer = (Buffer)buffer;

        ByteBuffer bytebuf = (ByteBuffer) bytebuffer.position(0);

        // A null buffer gives -1, which the caller gets in place of an orientation.
        if(bytebuf == null) {
            i = -1;
        } else {
            AccountManager orientationReader = new AccountManager(4, bytebuf, arrayPool);
            i = ImageHeaderParserUtils.b(parsers, orientationReader);
        }

        return i;
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        AtomicReference atomicreference = ByteBufferWriter.bufferRef;

        Buffer bytebuffer = (Buffer)buffer;
        return ImageHeaderParserUtils.getType(parsers, (ByteBuffer)bytebuffer.position(0));
    }
}
