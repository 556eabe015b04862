/*
 * Decides by scheme which uris this loader accepts, and builds load data for them that pairs an
 * ObjectKey of the uri, used as the cache key, with a fetcher from the injected factory.
 */
package com.cynovia.project;

import com.bumptech.glide.load.Options;

import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UriLoader;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * UriModelLoader主要是处理本地Uri（file、android.resource、content）
 */
public final class UriModelLoader2 implements ModelLoader {
    public static final Set SCHEMES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("file", "android.resource", "content")));
    public final UriLoader.LocalUriFetcherFactory factory;

    public UriModelLoader2(UriLoader.LocalUriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public final boolean handles(Object model) {
        // The match is an exact, case-sensitive string lookup; a uri without a scheme gives null,
        // which the set does not contain. A model that is not a Uri throws ClassCastException.
        return SCHEMES.contains(((Uri)model).getScheme());
    }

    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri)model;
        // The key depends only on the uri, so requests with different sizes or options share it.
        return new LoadData(new ObjectKey(uri), this.factory.build(uri));
    }
}
