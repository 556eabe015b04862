/*
 * Glide Transformation that applies a fixed, non-empty sequence of transformations in order,
 * feeding each one the previous result. Equality, hash code and the disk cache key all follow the
 * list in order, so the same transformations in another order count as a different transformation.
 */
package com.cynovia.project;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation implements Transformation {
    public final List transformations;

    public MultiTransformation(Transformation... transformations) {
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        } else {
            // Arrays.asList gives a fixed-size list backed by the varargs array.
            this.transformations = Arrays.asList(transformations);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation other = (MultiTransformation)o;
            return this.transformations.equals(other.transformations);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.transformations.hashCode();
    }

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        Resource previous = resource;

        Resource transformed;
        // With A, B and C applied to input R0: A yields R1, and R0 is kept as the caller's input.
        // B yields R2, and R1 is recycled unless B returned it unchanged. C yields R3, and R2 is
        // recycled the same way. R3 is returned.
        for(Iterator iterator = this.transformations.iterator(); iterator.hasNext(); previous = transformed) {
            Transformation transformation = (Transformation)iterator.next();
            transformed = transformation.transform(context, previous, outWidth, outHeight);
            // intermediate results are released, the input and the new result are kept
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
        }

        return previous;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each transformation writes its key part in list order, which is why order changes the
        // cached result's key.
        Iterator iterator = this.transformations.iterator();

        while(iterator.hasNext()) {
            Transformation transformation = (Transformation)iterator.next();
            transformation.updateDiskCacheKey(messageDigest);
        }

    }
}
