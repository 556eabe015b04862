package com.cynovia.project;

import com.bumptech.glide.util.pool.FactoryPools;

/**
 * Creates the pooled objects of a FactoryPools pool; kind 16 is GlideResourceDecoder.
 */
public final class PoolFactory implements FactoryPools.Factory {
    public final int kind;

    public PoolFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create() {
        // Every kind gets a new GlideResourceDecoder. Nothing is reused here.
        return new GlideResourceDecoder();
    }
}
