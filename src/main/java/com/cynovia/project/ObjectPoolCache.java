package com.cynovia.project;

import java.util.ArrayDeque;

// Evicted keys are returned to the shared pool for reuse.
public final class ObjectPoolCache extends SizeLimitedCache {
    public ObjectPoolCache() {
        super(500L);
    }

    @Override
    public final void onEvicted(Object key, Object value) {
        PoolableObject poolable = (PoolableObject)key;
        ArrayDeque queue = PoolableObject.QUEUE;
        // ArrayDeque is not thread-safe, so the shared queue is locked while offering.
        synchronized (queue) {
            queue.offer(poolable);
        }
    }
}
