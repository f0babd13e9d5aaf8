/*
 * Holds one process-wide SystemPropertyReader and a thread-safe cache map. ConcurrentHashMap
 * rejects null keys and values.
 */
package device;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharedState {

    public static final SystemPropertyReader propertyReader = new SystemPropertyReader();

    public static final Map<String, Object> cache = new ConcurrentHashMap<>();
}
