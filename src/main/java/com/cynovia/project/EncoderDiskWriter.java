/*
 * A Glide DiskCache.Writer that binds an Encoder to one data object and its Options. The cache can
 * then call write with only the target file, and the encoder's success flag is returned unchanged.
 */
package com.cynovia.project;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public final class EncoderDiskWriter implements DiskCache.Writer
{
    public final Encoder encoder;
    public final Object data;
    public final Options options;
    
    public EncoderDiskWriter(final Encoder encoder, final Object data, final Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }
    
    @Override
    public final boolean write(final File file) {
        return this.encoder.encode(this.data, file, this.options);
    }
}
