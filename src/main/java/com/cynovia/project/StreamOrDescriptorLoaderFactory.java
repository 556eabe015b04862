/*
 * Creates a BaseLoaderFactory whose data type is chosen by mode.
 */
package com.cynovia.project;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class StreamOrDescriptorLoaderFactory extends BaseLoaderFactory {
    /**
     * Mode 1 selects InputStream; every other mode selects ParcelFileDescriptor.
     */
    public StreamOrDescriptorLoaderFactory(Context context, int mode) {
        super(context,
                mode != 1 ? ParcelFileDescriptor.class : InputStream.class);
    }
}
