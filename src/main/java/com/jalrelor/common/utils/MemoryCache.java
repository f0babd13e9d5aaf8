/*
 * Holds a process-wide, lazily created key-to-object map in memory. Every operation goes straight
 * to a synchronized HashMap, so single calls from different threads are serialized on the map's
 * lock, and nothing is evicted until remove or clear.
 */
package com.jalrelor.common.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Memory Cache 缓存帮助类
 */
public class MemoryCache {
    private volatile static MemoryCache instance;
    private MemoryCache() {
    }
    public static MemoryCache getInstance() {
        if (instance == null) {
            synchronized (MemoryCache.class) {
                if (instance == null) {
                    instance = new MemoryCache();
                }
            }
        }
        return instance;
    }
    /**
     * Values are kept by reference; a missing key and a stored null both give null from get.
     */
    private Map<String, Object> cache = Collections.synchronizedMap(new HashMap<>());

    /**
     * 清空所有缓存数据
     */
    public void clear() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * 根据key获取缓存数据Object
     *
     * @param key
     * @return
     */
    public Object get(String key) {
        if (cache != null) {
            return cache.get(key);
        }
        return null;
    }

    /**
     * 删除缓存中的数据
     *
     * @param key
     */
    public void remove(String key) {
        if (cache != null) {
            cache.remove(key);
        }
    }

    /**
     * 把需要的数据存入缓存对象中
     *
     * @param key
     * @param object
     */
    public void put(String key, Object object) {
        if (cache != null) {
            cache.put(key, object);
        }
    }
}
