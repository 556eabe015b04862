/*
 * Glide Resource that delegates get, class and size to a wrapped resource and adds a lock that
 * delays recycling. Instances come from a thread-safe pool of up to 20 built by PoolFactory(16). A
 * recycle request made while the resource is locked is only recorded, and unlock then carries it
 * out.
 */
package com.cynovia.project;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

public final class GlideResourceDecoder implements Resource, FactoryPools.Poolable {
    public static final Pools.Pool POOL = FactoryPools.threadSafe(20, new PoolFactory(16));
    public Resource resource;
    public final StateVerifier verifier = StateVerifier.newInstance();
    public boolean recycleRequested;
    public boolean locked;

    public final synchronized void unlock() {
        this.verifier.throwIfRecycled();
        if (!this.locked) {
            // Unlocking twice is a state error, so each lock must be matched by exactly one
            // unlock.
            throw new IllegalStateException("Already unlocked");
        }
        this.locked = false;
        // Runs a recycle that was requested while the resource was locked.
        if (this.recycleRequested) {
            recycle();
        }
    }

    @Override
    public final Object get() {
        return this.resource.get();
    }

    @Override
    public final Class getResourceClass() {
        return this.resource.getResourceClass();
    }

    @Override
    public final int getSize() {
        return this.resource.getSize();
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.verifier;
    }

    @Override
    public final synchronized void recycle() {
        this.verifier.throwIfRecycled();
        this.recycleRequested = true;
        // Only when unlocked does it release the wrapped resource, drop the reference and return
        // this wrapper to POOL for reuse.
        if (!this.locked) {
            this.resource.recycle();
            this.resource = null;
            GlideResourceDecoder.POOL.release(this);
        }
    }
}
