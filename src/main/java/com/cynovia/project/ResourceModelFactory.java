/*
 * Serves Glide as both a model loader factory and a transcoder. The mode picks which underlying
 * loader is wrapped in a ResourceLoader, while transcoding always wraps its input in a
 * BitmapResource with the held Resources.
 */
package com.cynovia.project;

import com.bumptech.glide.load.model.UnitModelLoader;

import com.bumptech.glide.load.model.ResourceLoader;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.InputStream;

public final class ResourceModelFactory implements ModelLoaderFactory, ResourceTranscoder {
    public final int mode;

    public final Resources resources;

    /**
     * The mode affects only build(); transcode() ignores it.
     */
    public ResourceModelFactory(Resources resources, int mode) {
        this.mode = mode;
        this.resources = resources;
    }

    /**
     * The default mode of 4 falls into the default branch of build(), so it uses UnitModelLoader.
     */
    public ResourceModelFactory(Resources resources) {
        this(resources, 4);
    }

    /**
     * Each ResourceLoader wraps a Uri-based loader that the registry provides for the chosen data
     * type.
     */
    public ModelLoader build(MultiModelLoaderFactory registry) {
        int mode = this.mode;
        Resources resources = this.resources;
        // Mode 0 gives AssetFileDescriptor, 1 gives ParcelFileDescriptor and 2 gives InputStream.
        switch (mode) {
            case 1:
                return new ResourceLoader(resources, registry.build(Uri.class, ParcelFileDescriptor.class));
            case 0:
                return new ResourceLoader(resources, registry.build(Uri.class, AssetFileDescriptor.class));
            case 2:
                return new ResourceLoader(resources, registry.build(Uri.class, InputStream.class));
            default:
                // Every other mode passes the model through unchanged using the shared
                // UnitModelLoader.
                return new ResourceLoader(resources, UnitModelLoader.getInstance());
        }
    }

    /**
     * A null input gives null, not a wrapped empty resource.
     */
    public Resource transcode(Resource resource, Options options) {
        if (resource == null) {
            return null;
        } else {
            return new BitmapResource(resources, resource);
        }
    }

    /**
     * Nothing is held that needs releasing, so teardown does nothing.
     */
    @Override
    public void teardown() {

    }
}
