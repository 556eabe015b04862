package com.cynovia.project;

import com.bumptech.glide.util.pool.FactoryPools;

import java.util.List;

/**
 * List clear resetter - Resets a List when returned to pool
 * Clears all elements and prepares for reuse
 */
public final class ListClearResetter implements FactoryPools.Resetter {

    /**
     * Runs when a list returns to the pool, so the next acquirer gets it empty. An object that is
     * not a List throws ClassCastException.
     */
    @Override
    public final void reset(Object object) {
        ((List) object).clear();
    }
}
