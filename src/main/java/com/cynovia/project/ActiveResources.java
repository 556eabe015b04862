/*
 * Tracks in-use resources by key, holding each one through a ResourceWeakRef registered on a
 * shared reference queue. The constructor starts a single background thread that runs a
 * ReferenceCleaner with this instance. cleanupActiveReference takes a ref, drops its map entry,
 * and for a cacheable ref that still stores a resource, wraps that resource in a new
 * EngineResource and reports it released to the listener, which must be a ResourceEngine.
 */
package com.cynovia.project;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ActiveResources
{
    public ResourceListener listener;
    public final HashMap activeResources;
    public final ReferenceQueue referenceQueue;
    public final boolean cacheEnabled;
    
    public ActiveResources() {
        final Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory2(0));
        this.activeResources = new HashMap();
        this.referenceQueue = new ReferenceQueue();
        this.cacheEnabled = false;
        executor.execute(new ReferenceCleaner(2, this));
    }
    
    public final synchronized void activate(final Key key, final EngineResource resource) {
        // When a key is replaced, the old ref is detached: its stored resource is nulled and the
        // ref cleared, so a later cleanup of that ref finds nothing to report.
        final ResourceWeakRef remove = (ResourceWeakRef) this.activeResources.put(key, new ResourceWeakRef(key, resource, this.referenceQueue, this.cacheEnabled));
        if (remove != null) {
            remove.resource = null;
            remove.clear();
        }
    }
    
    public final void cleanupActiveReference(final ResourceWeakRef resourceWeakRef) {
        final Resource c;
        synchronized (this) {
            // The map entry is removed under the lock, but the release callback below runs after
            // the synchronized block, so the listener is not called while this object is locked.
            this.activeResources.remove(resourceWeakRef.key);
            if (!resourceWeakRef.isCacheable) {
                return;
            }
            c = resourceWeakRef.resource;
            if (c == null) {
                return;
            }
        }
        final EngineResource engineResource = new EngineResource(c, true, false, resourceWeakRef.key, this.listener);
        ((ResourceEngine) this.listener).onResourceReleased(resourceWeakRef.key, engineResource);
    }
}
