package com.cynovia.project;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

public final class UriModelLoaderFactory implements ModelLoaderFactory, UriLoader.LocalUriFetcherFactory
{
    public final int mode;
    public final ContentResolver resolver;
    
    public UriModelLoaderFactory(final ContentResolver contentResolver, int mode) {
        this.mode = mode;
        this.resolver = contentResolver;
    }
    
    public final ModelLoader build(final LoadRequest loadRequest) {
        switch (this.mode) {
            default: {
                return new UriModelLoader2(this);
            }
            case 1: {
                return new UriModelLoader2(this);
            }
            case 0: {
                return new UriModelLoader2(this);
            }
            
        }
    }
    
    @Override
    public final DataFetcher build(final Uri uri) {
        switch (this.mode) {
            default: {
                return new UriFetcher(this.resolver, uri);
            }
            case 1: {
                return new ContentUriFetcher(this.resolver, uri, 1);
            }
            case 0: {
                return new ContentUriFetcher(this.resolver, uri, 0);
            }
            
        }
    }
    
    @Override
    public final void teardown() {
    }
}
