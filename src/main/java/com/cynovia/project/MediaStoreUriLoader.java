/*
 * Glide model loader for MediaStore Uris that hands the actual fetch to MediaStoreFetcher together
 * with both delegate loaders.
 */
package com.cynovia.project;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.model.ModelLoader;

public final class MediaStoreUriLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader uriLoader;
    public final ModelLoader fileLoader;
    public final Class dataClass;

    public MediaStoreUriLoader(Context context, ModelLoader uriLoader, ModelLoader fileLoader, Class dataClass) {
        // The application context is stored, so the loader never keeps an Activity reachable.
        this.context = context.getApplicationContext();
        this.uriLoader = uriLoader;
        this.fileLoader = fileLoader;
        this.dataClass = dataClass;
    }

    public final com.cynovia.project.LoadData buildLoadData(Object o, int width, int height, EncodeOptions options) {
        Uri mediaStoreUri = (Uri) o;
        // The Uri itself becomes the cache key through ObjectKey, so equal Uris share cache
        // entries whatever the size or options.
        return new com.cynovia.project.LoadData(new ObjectKey(mediaStoreUri), new MediaStoreFetcher(this.context, this.uriLoader, this.fileLoader, mediaStoreUri, width, height, options, this.dataClass));
    }

    @Override
    public final boolean handles(Object o) {
        Uri uri = (Uri) o;
        // Accepted only on API 29 or later, and only when AppConfig.isMediaStoreUri matches.
        return Build.VERSION.SDK_INT >= 29 && AppConfig.isMediaStoreUri(uri);
    }
}
