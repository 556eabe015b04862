package com.cynovia.project;

import com.bumptech.glide.load.Options;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

/**
 * A {@link ResourceTranscoder} that converts {@link Bitmap}s into JPEG-encoded byte arrays using
 * {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)} with
 * {@link Bitmap.CompressFormat#JPEG} and a quality of 100.
 */
public final class BitmapJpegTranscoder implements ResourceTranscoder {

    /**
     * Quality 100 is the top of compress's 0–100 range.
     */
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    {
        compressFormat = Bitmap.CompressFormat.JPEG;
        quality = 100;
    }


    /**
     * Consumes its input: the source resource is recycled after compression, so callers must not
     * use it afterwards. Options are not read.
     */
    public Resource transcode(Resource toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) toTranscode.get();
        bitmap.compress(compressFormat, quality, os);
        // Recycle only after compress has written every byte to the stream.
        toTranscode.recycle();
        byte[] data = os.toByteArray();
        return new ResourceWrapper(data);
    }
}
