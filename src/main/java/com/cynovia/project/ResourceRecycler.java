/*
 * Recycles Glide resources without nesting and also provides a static length-prefixed byte
 * encoder. A resource is recycled inline unless a recycle is already running on this object or
 * posting is forced; in those cases it is sent as message 1 to a main-looper handler for its
 * callback to process.
 */
package com.cynovia.project;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

public final class ResourceRecycler {
    public final Object handler = new Handler(Looper.getMainLooper(), new MessageCallback());
    public boolean recycling;

    // Writes each chunk as a five-digit length followed by the chunk bytes.
    public static byte[] encodeLengthPrefixed(byte[]... chunks) {
        // With no chunks there is nothing to encode, so null is returned; a null chunk or any
        // write error is reported and also yields null.
        if (chunks.length == 0) {
            return null;
        } else {
            DataOutputStream dataStream = null;
            ByteArrayOutputStream byteStream = null;
            byte[] result;
            try {
                byteStream = new ByteArrayOutputStream();
                dataStream = new DataOutputStream(byteStream);
                byte[][] chunkArray = chunks;
                int count = chunks.length;
                for(int index = 0; index < count; ++index) {
                    byte[] chunk = chunkArray[index];
                    int chunkLength = chunk.length;
                    // The length is zero-padded to at least five digits: chunks of 3 and 12 bytes
                    // give "00003", the 3 bytes, "00012", then the 12 bytes, 25 bytes in all;
                    // lengths above 99999 take more digits.
                    dataStream.write(String.format(Locale.US, "%05d", chunkLength).getBytes());
                    dataStream.write(chunk);
                }

                dataStream.flush();
                result = byteStream.toByteArray();
            } catch (Exception e) {
                ExceptionReporter.report(e);
                return null;
            } finally {
                if (byteStream != null) {
                    try {
                        byteStream.close();
                    } catch (Exception ignored) {
                    }
                }

                if (dataStream != null) {
                    try {
                        dataStream.close();
                    } catch (Exception ignored) {
                    }
                }

            }

            return result;
        }
    }

    public final synchronized void recycle(Resource resource, boolean forcePost) {
        // The method is synchronized, so recycling is seen as true only when resource.recycle
        // calls back in on this same thread; such nested calls are queued instead of recursing.
        if (this.recycling || forcePost) {
            ((Handler) this.handler).obtainMessage(1, resource).sendToTarget();
        } else {
            this.recycling = true;
            resource.recycle();
            this.recycling = false;
        }

    }
}
