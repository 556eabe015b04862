/*
 * Identity cache for greenDAO entities keyed by long ids. Each entity is held through a
 * WeakReference, so it can be garbage-collected once nothing else uses it. A ReentrantLock guards
 * the map: the plain methods take it themselves, while the NoLock variants expect the caller to
 * hold it through lock() and unlock(). Because the lock is reentrant, detach and the bulk remove
 * can call the locking get and remove while they already hold it.
 */
package com.cynovia.project;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.identityscope.IdentityScope;

public final class WeakIdentityScope implements IdentityScope {

    public final LongKeyWeakCache map;
    public final ReentrantLock lock;


    {
        map = new LongKeyWeakCache();
        lock = new ReentrantLock();
    }

    /**
     * Returns null both for a missing key and for an entity that was already collected, since
     * ref.get() then yields null.
     */
    public Object getLocked(long key) {
        lock.lock();
        Reference ref;
        try {
            ref = (Reference) map.get(key);
        } finally {
            lock.unlock();
        }

        if (ref != null) {
            return ref.get();
        } else {
            return null;
        }
    }

    @Override
    public void clear() {
        lock.lock();
        try {
            // Zeroing size and nulling every slot empties the map in place, without allocating a
            // new table.
            map.size = 0;
            Arrays.fill(map.table, null);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean detach(Object key, Object entity) {
        // The key is unboxed as Long, so a null key throws NullPointerException and a non-Long key
        // throws ClassCastException.
        long longKey = (Long) key;
        lock.lock();

        try {
            Object objectFound = getLocked(longKey);
            // The comparison is by identity, so only the same cached instance is removed, and a
            // null entity never matches.
            if (objectFound == entity && entity != null) {
                remove(longKey);
                return true;
            } else {
                return false;
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Object get(Object key) {
        long longKey = (Long) key;
        return getLocked(longKey);
    }

    @Override
    public Object getNoLock(Object key) {
        long longKey = (Long) key;
        Reference ref = (Reference) map.get(longKey);
        if (ref != null) {
            return ref.get();
        } else {
            return null;
        }
    }

    @Override
    public void lock() {
        lock.lock();
    }

    @Override
    public void put(Object key, Object entity) {
        long longKey = (Long) key;
        lock.lock();
        try {
            map.put(longKey, new WeakReference(entity));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void putNoLock(Object key, Object entity) {
        long longKey = (Long) key;
        WeakReference ref = new WeakReference(entity);
        map.put(longKey, ref);
    }

    @Override
    public void remove(Object key) {
        long longKey = (Long) key;
        lock.lock();
        try {
            map.remove(longKey);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void reserveRoom(int count) {
        // Sizes the map so count entries fill about 60% of it, e.g. 300 gives 300 * 5 / 3 = 500.
        // This call does not take the lock.
        map.resize(count * 5 / 3);
    }

    @Override
    public void unlock() {
        lock.unlock();
    }

    @Override
    public void remove(Iterable keys) {
        lock.lock();
        try {
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()) {
                Long key = (Long) iterator.next();
                remove(key);
            }
        } finally {
            lock.unlock();
        }
    }
}
