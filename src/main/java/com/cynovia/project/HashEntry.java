/*
 * Chain node holding a hash, a referent and the next node, which together form a singly linked
 * bucket list.
 */
package com.cynovia.project;

import java.lang.ref.WeakReference;

public final class HashEntry
{
    public final long hash;
    public Object referent;
    public HashEntry next;
    
    public HashEntry(final long hash, final WeakReference referent, final HashEntry next) {
        this.hash = hash;
        this.referent = referent;
        this.next = next;
    }
}
