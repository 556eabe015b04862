/*
 * Holds a non-empty list of DecodePath objects and a pool of throwable lists. load borrows a list
 * and asks each path in turn to decode with the same size, options, rewinder and source,
 * collecting any LoadException, then returns the first non-null resource. If no path succeeds, it
 * throws a LoadException carrying the failure message and a copy of the collected causes. The
 * borrowed list goes back to the pool in every case.
 */
package com.cynovia.project;

import androidx.core.util.Pools;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tries each decode path in order until one of them produces a resource.
 */
public final class LoadPath {
    public final Pools.Pool listPool;
    public final List decodePaths;
    public final String failureMessage;

    @Override
    public String toString() {
        return "LoadPath{decodePaths=" + Arrays.toString(decodePaths.toArray()) + '}';
    }

    public Resource load(int i, int j, EncodeOptions encodeOptions, DataRewinder dataRewinder, SupplierSource supplierSource) throws LoadException {
        Pools.Pool pool = listPool;
        Object obj = pool.acquire();
        Preconditions.checkNotNull(obj);
        List<Throwable> list = (List<Throwable>) obj;
        try {
            Resource resource = null;
            for (int i2 = 0, decodePathCount = decodePaths.size(); i2 < decodePathCount; i2++) {
                Resource resource2;
                try {
                    // keeps the catch of the checked LoadException legal
                    if (false) {
                        throw (LoadException) null;
                    }
                    resource2 = ((DecodePath) decodePaths.get(i2)).decode(i, j, encodeOptions, dataRewinder, supplierSource);
                } catch (LoadException e) {
                    // A failing path is recorded and the loop moves on to the next one; a path
                    // that returns null adds nothing to the list.
                    list.add(e);
                    resource2 = null;
                }
                if (resource2 != null) {
                    resource = resource2;
                    return resource;
                }
            }
            if (resource == null) {
                // The causes are copied because the pooled list is released in finally and may
                // then be reused.
                throw new LoadException(failureMessage, new ArrayList(list));
            }
            return resource;
        } finally {
            pool.release(list);
        }
    }

    public LoadPath(Class dataClass, Class decodeResourceClass, Class transcodeResourceClass, List decodePaths, ObjectPoolRef pool) {
        listPool = pool;
        if (decodePaths.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.decodePaths = decodePaths;
        // For example, String, Bitmap and Drawable classes give "Failed
        // LoadPath{String->Bitmap->Drawable}".
        failureMessage = "Failed LoadPath{" + dataClass.getSimpleName() + "->" + decodeResourceClass.getSimpleName() + "->" + transcodeResourceClass.getSimpleName() + "}";
    }
}
