/*
 * Keeps in-process caches, one LruCache per type name, created lazily by getCache in a shared
 * object. The reified helpers key by T's canonical name, so calls made with the same T reach the
 * same cache. clearAll empties and forgets every cache, and later calls create new ones.
 */
package cache.memory

import android.graphics.Bitmap
import android.util.LruCache
import com.alnonor.library.util.LogUtils
import java.util.HashMap

/**
 * 以T的canonicalName为key和清理标识
 */
object MemoryCache {

    private val caches = HashMap<String, LruCache<String, Any>>()

    fun getCache(type: String): LruCache<String, Any> {
        if (!caches.containsKey(type)) {
            caches[type] = createCache()
            LogUtils.logAuto("memory_cache", "createLruCache: $type")
        }
        return caches[type]!!
    }

    // 默认分配总内存的1/8
    private fun createCache(): LruCache<String, Any> {
        // Get the Max available memory
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // Use 1/8th of the available memory for this memory cache.
        val cacheSize = maxMemory / 8
        // Each type's cache gets its own budget: with a 256 MB heap, maxMemory is 262144 KB and
        // cacheSize is 32768.
        return object : LruCache<String, Any>(cacheSize) {
            /**
             * A bitmap weighs its byte count in KB, at least 1, so a 500-byte bitmap counts as 1;
             * any other value also counts as 1.
             */
            override fun sizeOf(key: String, value: Any): Int =
                if (value is Bitmap) maxOf(value.byteCount / 1024, 1) else 1
        }
    }

    /**
     * T comes from the static type at the call site, so a Bitmap passed as Any lands in the
     * java.lang.Object cache and get2<Bitmap> won't see it.
     */
    inline fun <reified T : Any> put2(key: String, value: T) {
        if (key.isBlank()) {
            return
        }
        getCache(T::class.java.canonicalName!!).put(key, value)
        LogUtils.logAuto("memory_cache", "put: ${T::class.java.name} $key = $value")
    }

    inline fun <reified T : Any> get2(key: String): T? {
        if (key.isBlank()) {
            return null
        }
        val value = getCache(T::class.java.canonicalName!!).get(key) as T?
        LogUtils.logAuto("memory_cache", "get: ${T::class.java.name} $key = $value")
        return value
    }

    inline fun <reified T : Any> remove3(key: String) {
        if (key.isBlank()) {
            return
        }
        getCache(T::class.java.canonicalName!!).remove(key)
        LogUtils.logAuto("memory_cache", "remove: ${T::class.java.name} $key")
    }

    inline fun <reified T : Any> clear() {
        getCache(T::class.java.canonicalName!!).evictAll()
        LogUtils.logAuto("memory_cache", "clear: ${T::class.java.name}")
    }

    fun clearAll() {
        for ((key, cache) in caches) {
            cache.evictAll()
            LogUtils.logAuto("memory_cache", "clearAll: $key")
        }
        caches.clear()
        LogUtils.logAuto("memory_cache", "clearAll")
    }
}
