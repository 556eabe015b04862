/*
 * Separate-chaining hash table from long keys to WeakReference objects. A key is folded into a
 * non-negative int and reduced modulo the capacity to pick a bucket. put prepends new entries and
 * doubles the capacity once the size passes the threshold, and resize rehashes every entry with
 * the same fold.
 */
package com.cynovia.project;

import java.lang.ref.WeakReference;

public final class LongKeyWeakCache {
    public HashEntry[] table;
    public int threshold;
    public int capacity = 16;
    public int size;

    public LongKeyWeakCache() {
        this.table = new HashEntry[this.capacity];
        // The threshold is four thirds of the capacity, 21 for 16 slots, so the table resizes when
        // the 22nd distinct key arrives and then allows 42 keys in 32 slots.
        this.threshold = this.capacity * 4 / 3;
    }

    public final Object get(long key) {
        // XORs the high and low halves and clears the sign bit so the modulo below is never
        // negative; for key -1 both halves are -1, which gives 0 and bucket 0.
        int hash = ((int)key ^ (int)(key >>> 32)) & 2147483647;

        for(HashEntry entry = this.table[hash % this.capacity]; entry != null; entry = entry.next) {
            // Entries are compared on their stored full long key, not on the folded int, so
            // distinct keys in one bucket stay apart; the match returns the reference object that
            // was stored, not what it refers to.
            if (entry.hash == key) {
                return entry.referent;
            }
        }

        return null;
    }

    public final void put(long key, WeakReference reference) {
        int hash = ((int)key ^ (int)(key >>> 32)) & 2147483647;
        int index = hash % this.capacity;
        HashEntry head = this.table[index];

        for(HashEntry entry = head; entry != null; entry = entry.next) {
            if (entry.hash == key) {
                // An existing key only has its reference replaced, and the size is unchanged.
                entry.referent = reference;
                return;
            }
        }

        // New entries are prepended to the bucket chain.
        this.table[index] = new HashEntry(key, reference, head);
        ++this.size;
        if (this.size > this.threshold) {
            this.resize(this.capacity * 2);
        }

    }

    public final void remove(long key) {
        int hash = ((int)key ^ (int)(key >>> 32)) & 2147483647;
        int index = hash % this.capacity;
        HashEntry entry = this.table[index];

        for(HashEntry previous = null; entry != null; entry = entry.next) {
            if (entry.hash == key) {
                if (previous == null) {
                    this.table[index] = entry.next;
                } else {
                    previous.next = entry.next;
                }

                // An absent key leaves the table untouched, and the capacity never shrinks.
                --this.size;
                return;
            }

            previous = entry;
        }

    }

    public final void resize(int newCapacity) {
        HashEntry[] newTable = new HashEntry[newCapacity];
        int bucket = 0;

        for(int oldLength = this.table.length; bucket < oldLength; ++bucket) {
            HashEntry entry = this.table[bucket];

            while(entry != null) {
                long entryKey = entry.hash;
                int hash = ((int)(entryKey >>> 32) ^ (int)entryKey) & 2147483647;
                int index = hash % newCapacity;
                HashEntry next = entry.next;
                entry.next = newTable[index];
                newTable[index] = entry;
                entry = next;
            }
        }

        this.table = newTable;
        this.capacity = newCapacity;
        this.threshold = this.capacity * 4 / 3;
    }
}
