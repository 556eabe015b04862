/*
 * Adapts a DataUrlLoader.DataDecoder to Glide's DataFetcher. loadData decodes the stored string at
 * once on the calling thread and reports the result through the callback. cleanup later hands that
 * same decoded object back to the decoder to close.
 */
package com.cynovia.project;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.DataUrlLoader;

import java.io.IOException;

public final class DataUrlFetcher implements DataFetcher {
    public final String dataUrl;
    public final DataUrlLoader.DataDecoder decoder;
    /**
     * Set only by a successful loadData. It stays null if decoding failed or never ran, and
     * cleanup still passes it to close.
     */
    public Object data;

    public DataUrlFetcher(String dataUrl, DataUrlLoader.DataDecoder dataDecoder) {
        this.dataUrl = dataUrl;
        this.decoder = dataDecoder;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cancel() {
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cleanup() {
        try {
            // A failure to close is swallowed, so cleanup never throws IOException.
            this.decoder.close(this.data);
        } catch (IOException e) {
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final Class getDataClass() {
        return this.decoder.getDataClass();
    }

    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    public final void loadData(Priority priority, DataFetcher.DataCallback dataCallback) {
        try {
            Object decode = this.decoder.decode(this.dataUrl);
            this.data = decode;
            dataCallback.onDataReady(decode);
        } catch (IllegalArgumentException e) {
            dataCallback.onLoadFailed(e);
        }
    }
}
