/*
 * Keeps one entity per key through WeakReference values in a HashMap, guarded by one
 * ReentrantLock, so a key can read back null once its entity has been garbage collected. Locked
 * methods take the lock themselves. getRaw and putRaw do not, and belong between the caller's own
 * lock() and unlock() calls, which also let several raw operations act as one step.
 */
package app.cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Cache holding entities through weak references in a HashMap.
 *
 * @param <K> type of key
 * @param <T> type of entity
 */
public class GenericCache<K, T> implements CacheStore<K, T> {
    /**
     * A collected entity leaves its key mapped to an empty reference until remove, removeAllKeys
     * or clear drops it.
     */
    private final HashMap<K, Reference<T>> map = new HashMap<>();
    private final ReentrantLock lock = new ReentrantLock();

    @Override
    public void removeAllKeys(Iterable<K> keys) {
        lock.lock();
        try {
            for (K key : keys) {
                map.remove(key);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Reads without locking. HashMap is not thread-safe, so hold lock() while other threads may
     * write.
     */
    @Override
    public T getRaw(K key) {
        T key2;
        final Reference<T> ref = map.get(key);
        if (ref != null) {
            key2 = ref.get();
        } else {
            key2 = null;
        }
        return key2;
    }

    @Override
    public void clear() {
        lock.lock();
        try {
            map.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Calls get and remove while already holding the lock, which works because a ReentrantLock
     * lets the same thread take it again. Matching is by identity, and a null entity never
     * matches, so removeIfMatches(k, null) is always false.
     */
    @Override
    public boolean removeIfMatches(K key, T entity) {
        lock.lock();
        try {
            if (get(key) == entity && entity != null) {
                remove(key);
                return true;
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T get(K key) {
        T key2;
        lock.lock();
        try {
            final Reference<T> ref = map.get(key);
            if (ref != null) {
                key2 = ref.get();
            } else {
                key2 = null;
            }
            return key2;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void put(K key, T entity) {
        lock.lock();
        try {
            map.put(key, new WeakReference<T>(entity));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void remove(K key) {
        lock.lock();
        try {
            map.remove(key);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void trimToSize(int maxSize) {
    }

    @Override
    public void lock() {
        lock.lock();
    }

    @Override
    public void putRaw(K key, T entity) {
        map.put(key, new WeakReference<T>(entity));
    }

    @Override
    public void unlock() {
        lock.unlock();
    }
}
