package app.cache;

/**
 * The interface for the cache/identity map.
 *
 * @param <K> type of key
 * @param <T> type of entity
 */
public interface CacheStore<K, T> {

    void put(K key, T entity);

    /**
     * Removes the entity for the given key.
     */
    void remove(K key);

    /**
     * Lock, get T, compare identity against given T, if identical, remove, unlock.
     */
    boolean removeIfMatches(K key, T entity);

    /**
     * Implementations may ignore this; GenericCache does nothing.
     */
    void trimToSize(int maxSize);

    /**
     * Brackets getRaw and putRaw, which take no lock themselves; every lock needs a matching
     * unlock.
     */
    void lock();

    void unlock();

    /**
     * Get the entity for the given key.
     */
    T get(K key);

    /**
     * Remove all entities for multiple keys (done through a single lock).
     */
    void removeAllKeys(Iterable<K> keys);

    /**
     * Get the entity for the given key without locking.
     */
    T getRaw(K key);

    void putRaw(K key, T entity);

    void clear();
}
