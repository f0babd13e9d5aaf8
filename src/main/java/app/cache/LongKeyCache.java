/*
 * Keeps the same weakly held, lock-guarded identity map keyed by primitive long in greenDAO's
 * LongHashMap. The methods taking Long delegate to long versions: get to getLocked, put to
 * putLocked, getRaw to getUnlocked and putRaw to putUnlocked. The unlocked versions expect the
 * caller to hold lock() around them.
 */
package app.cache;

import org.greenrobot.greendao.internal.LongHashMap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Cache with long keys holding entities through weak references.
 *
 * @param <T> type of entity
 */
public class LongKeyCache<T> implements CacheStore<Long, T> {
    /**
     * Keys are primitive longs, so a null Long passed to get, put, getRaw, putRaw, remove or
     * removeAllKeys throws NullPointerException on unboxing.
     */
    private final LongHashMap<Reference<T>> refMap = new LongHashMap<>();
    private final ReentrantLock lock = new ReentrantLock();

    @Override
    public void removeAllKeys(Iterable<Long> keys) {
        lock.lock();
        try {
            for (Long key : keys) {
                refMap.remove(key);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void clear() {
        lock.lock();
        try {
            refMap.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean removeIfMatches(Long key, T entity) {
        lock.lock();
        try {
            // get takes the lock again while this thread already holds it, which ReentrantLock
            // allows. Comparison is by identity, and a null entity never matches.
            if (get(key) == entity && entity != null) {
                remove(key);
                return true;
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * get entity with lock
     *
     * @param id primary key
     */
    public T getLocked(long id) {
        lock.lock();
        try {
            final Reference<T> ref = refMap.get(id);
            if (ref != null) {
                return ref.get();
            }
        } finally {
            lock.unlock();
        }
        return null;
    }

    /**
     * Takes no lock; callers put lock() and unlock() around it when other threads may write.
     */
    public T getUnlocked(long id) {
        final Reference<T> ref = refMap.get(id);
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    public void putLocked(long id, T entity) {
        lock.lock();
        try {
            refMap.put(id, new WeakReference<T>(entity));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void remove(Long key) {
        lock.lock();
        try {
            refMap.remove(key);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Nothing is evicted here. maxSize is handed to reserveRoom on the underlying map, outside the
     * lock.
     */
    @Override
    public void trimToSize(int maxSize) {
        refMap.reserveRoom(maxSize);
    }

    @Override
    public T get(Long key) {
        return getLocked(key);
    }

    @Override
    public T getRaw(Long key) {
        return getUnlocked(key);
    }

    @Override
    public void put(Long key, T entity) {
        putLocked(key, entity);
    }

    @Override
    public void lock() {
        lock.lock();
    }

    public void putUnlocked(long id, T entity) {
        refMap.put(id, new WeakReference<>(entity));
    }

    @Override
    public void putRaw(Long key, T entity) {
        putUnlocked(key, entity);
    }

    @Override
    public void unlock() {
        lock.unlock();
    }
}
