/*
 * Keeps spare objects in a synchronized ArrayDeque so callers reuse them instead of allocating new
 * ones.
 */
package com.cynovia.project;

import java.util.ArrayDeque;

public final class ObjectPool3 {
    public final ArrayDeque pool;

    public ObjectPool3(int i) {
        if (i != 1) {
            this.pool = new ArrayDeque();
        } else {
            char[] chars = CharUtils.CHARS;
            this.pool = new ArrayDeque(0);
        }
    }

    public final PooledBuffer acquire() {
        PooledBuffer pooledBuffer;
        synchronized (this.pool) {
            pooledBuffer = (PooledBuffer) this.pool.poll();
        }
        // An empty pool yields a new PooledBuffer, so acquire never returns null.
        return pooledBuffer == null ? new PooledBuffer() : pooledBuffer;
    }

    public final void release(PooledBuffer pooledBuffer) {
        synchronized (this.pool) {
            // At most 10 buffers are kept; a buffer released while 10 are already held is dropped.
            if (this.pool.size() < 10) {
                this.pool.offer(pooledBuffer);
            }
        }
    }

    public final void recycle(PoolEntry poolEntry) {
        // Clears both references before pooling so a pooled entry holds no objects; unlike
        // release, this offer has no size limit.
        poolEntry.first = null;
        poolEntry.second = null;
        synchronized (this.pool) {
            this.pool.offer(poolEntry);
        }
    }
}
