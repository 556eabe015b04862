/*
 * A Glide factory that acts as both ModelLoaderFactory and LocalUriFetcherFactory for local URIs,
 * with the mode choosing the fetcher type. build(MultiModelLoaderFactory) returns a
 * UriModelLoader2 over this factory for every mode. build(Uri) then creates the matching fetcher
 * on the stored ContentResolver.
 */
package com.cynovia.project;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;

import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;

import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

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
    
    public final ModelLoader build(final MultiModelLoaderFactory loadRequest) {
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
        // Mode 0 gives an AssetFileDescriptorLocalUriFetcher, 1 gives a
        // FileDescriptorLocalUriFetcher, and any other value gives a StreamLocalUriFetcher.
        switch (this.mode) {
            default: {
                return new StreamLocalUriFetcher(this.resolver, uri);
            }
            case 1: {
                return new FileDescriptorLocalUriFetcher(this.resolver, uri);
            }
            case 0: {
                return new AssetFileDescriptorLocalUriFetcher(this.resolver, uri);
            }
            
        }
    }
    
    /**
     * The factory holds only the resolver and mode, so there is nothing to release.
     */
    @Override
    public final void teardown() {
    }
}
