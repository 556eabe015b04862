/*
 * Adapts one shared BitmapDownsampler to Glide's ResourceDecoder for two kinds of source, chosen
 * by the type fixed at construction: 0 means a ByteBuffer and any other value means a
 * ParcelFileDescriptor. Both handles and decode cast the source to the class that matches the
 * type. decode then wraps the source in an image reader built from the downsampler's array pool
 * and parsers, and hands it to the downsampler with its default callbacks.
 */
package com.cynovia.project;

import com.bumptech.glide.load.Options;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

public final class BitmapDecoderAdapter implements ResourceDecoder {
    public final int type;
    public final BitmapDownsampler downsampler;

    public BitmapDecoderAdapter(BitmapDownsampler downsampler, int i) {
        this.type = i;
        this.downsampler = downsampler;
    }

    public final boolean handles(Object obj, Options options) {
        boolean canHandle;
        switch (this.type) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // getClass here only forces a null check on the downsampler; byte buffers are
                // always accepted.
                this.downsampler.getClass();
                canHandle = true;
                break;
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                // The manufacturer name is compared ignoring case, and the file size comes from
                // getStatSize.
                String str = Build.MANUFACTURER;
                // Huawei and Honor devices skip files larger than 512 MB
                canHandle = ("HUAWEI".equalsIgnoreCase(str) || "HONOR".equalsIgnoreCase(str)) && parcelFileDescriptor.getStatSize() > 536870912 ? false : true;
                break;
        }
        return canHandle;
    }

    public final Resource decode(Object obj, int width, int height, Options options) {
        Resource resource;
        switch (this.type) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                ByteBufferImageReader reader = new ByteBufferImageReader(this.downsampler.arrayPool, byteBuffer, this.downsampler.parsers);
                // width and height are the requested target size and are passed through unchanged.
                resource = this.downsampler.decode(reader, width, height, options, BitmapDownsampler.DEFAULT_CALLBACKS);
                break;
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                BitmapDownsampler downsampler = this.downsampler;
                resource = downsampler.decode(new FileDescriptorImageReader(parcelFileDescriptor, downsampler.parsers, downsampler.arrayPool), width, height, options, BitmapDownsampler.DEFAULT_CALLBACKS);
                break;
        }
        return resource;
    }
}
