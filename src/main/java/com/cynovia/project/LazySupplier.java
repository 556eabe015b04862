/*
 * Lazily computes a value once from the wrapped supplier and hands back that same object on every
 * later call.
 */
package com.cynovia.project;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.util.GlideSuppliers;

public final class LazySupplier implements GlideSuppliers.GlideSupplier {
    public final GlideSuppliers.GlideSupplier supplier;
    public volatile Object value;

    public LazySupplier(GlideSuppliers.GlideSupplier accountManager) {
        this.supplier = accountManager;
    }

    @Override
    public final Object get() {
        // Double-checked locking: the volatile field lets later calls skip the lock. A null result
        // fails checkNotNull and leaves value null, so the next call tries the supplier again.
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    Object obj = this.supplier.get();
                    Preconditions.checkNotNull(obj);
                    this.value = obj;
                }
            }
        }
        return this.value;
    }
}
