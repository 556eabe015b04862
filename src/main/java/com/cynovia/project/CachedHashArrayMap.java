/*
 * An ArrayMap that memoizes hashCode. Each overridden mutator resets the cached value, so the next
 * hashCode call recomputes it.
 */
package com.cynovia.project;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashArrayMap extends ArrayMap
{
    public int cachedHash;
    
    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }
    
    @Override
    public final int hashCode() {
        // Zero means not yet computed. A map whose real hash is 0, such as an empty one, therefore
        // recomputes on every call, but the result stays correct.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }
    
    @Override
    public final Object put(final Object o, final Object o2) {
        this.cachedHash = 0;
        return super.put(o, o2);
    }
    
    @Override
    public final void putAll(final SimpleArrayMap simpleArrayMap) {
        this.cachedHash = 0;
        super.putAll(simpleArrayMap);
    }
    
    @Override
    public final Object removeAt(final int n) {
        this.cachedHash = 0;
        return super.removeAt(n);
    }
    
    @Override
    public final Object setValueAt(final int n, final Object o) {
        this.cachedHash = 0;
        return super.setValueAt(n, o);
    }
}
