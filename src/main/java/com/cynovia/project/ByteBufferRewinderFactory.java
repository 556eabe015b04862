/*
 * Supplies Glide with a ByteBufferRewinder for each ByteBuffer, so the same buffer can be read
 * again from its start; getDataClass tells the registry which data type it handles.
 */
package com.cynovia.project;

import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferRewinderFactory implements DataRewinder.Factory {
    @Override
    public final DataRewinder build(Object obj) {
        return new ByteBufferRewinder((ByteBuffer) obj);
    }

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }
}
