/*
 * Keeps at most one object per class, keyed by its fully qualified class name, both in a static
 * in-memory map and as JSON through SpUtils. get reads memory first, then falls back to parsing
 * the stored JSON and memoizing the result. save writes to both places. Removal drops the map
 * entry and stores an empty string, which get treats as absent.
 */
package app.store;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache {

    private final static Map<String, Object> CACHE = new HashMap<>();

    public final static <T> T get(@NonNull final Class<T> clazz) {
        final String name = clazz.getName();

        if(CACHE.containsKey(name)) {
            return (T) CACHE.get(name);
        } else {
            final String dataStr = SpUtils.getObject(name, String.class);
            if(TextUtils.isEmpty(dataStr)) {
                return null;
            } else {
                final T object = JSON.parseObject(dataStr, clazz);
                if(object != null) {
                    CACHE.put(name, object);
                    return object;
                }
                return null;
            }
        }
    }

    public final static void remove(@NonNull final String key) {
        if(CACHE.containsKey(key)) {
            CACHE.remove(key);
        }
        SpUtils.putValue(key, "");
    }

    /**
     * The key is the object's runtime class, so saving a subclass instance stores it under the
     * subclass name, where get(Base.class) will not find it.
     */
    public final static void save(@NonNull final Object object) {
        final String name = object.getClass().getName();
        CACHE.put(name, object);
        SpUtils.putValue(name, JSON.toJSONString(object));
    }

    public final static void removeByClass(@NonNull final Class clazz) {
        remove(clazz.getName());
    }

    public final static void removeByObject(@NonNull final Object object) {
        remove(object.getClass().getName());
    }
}
