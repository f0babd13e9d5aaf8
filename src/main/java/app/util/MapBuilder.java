/*
 * Builds HashMaps from alternating key and value varargs, such as ("a", 1, "b", 2), after
 * ArgChecks has been called on the array. Each builder walks the array two at a time, takes even
 * positions as keys and odd ones as values, and a repeated key keeps its last value.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

import display.ArgChecks;

public class MapBuilder {
    public static Map<Integer, Object> mapOfIntegerKeys(final Object... pairs) {
        ArgChecks.checkPairs(pairs);

        // Capacity is the argument count, twice the number of entries.
        final Map<Integer, Object> map = new HashMap<>(pairs.length);

        for (int i = 0; i < pairs.length; i += 2) {
            // A key that is not an Integer throws ClassCastException, and a null key throws
            // NullPointerException when unboxed.
            map.put(((Integer) pairs[i]).intValue(), pairs[i + 1]);
        }

        return map;
    }

    public static Map<String, Object> mapOf(final Object... pairs) {
        ArgChecks.checkPairs(pairs);

        final Map<String, Object> map = new HashMap<>(pairs.length);

        for (int i = 0; i < pairs.length; i += 2) {
            map.put(((String) pairs[i]), pairs[i + 1]);
        }

        return map;
    }

    public static Map<String, Boolean> booleanMapOf(final Object... pairs) {
        ArgChecks.checkPairs(pairs);

        final Map<String, Boolean> map = new HashMap<>(pairs.length);

        for (int i = 0; i < pairs.length; i += 2) {
            // A value that is not a Boolean throws ClassCastException; null values pass the cast.
            map.put(((String) pairs[i]), ((Boolean) pairs[i + 1]));
        }

        return map;
    }

    public static Map<String, String> stringMapOf(final String... pairs) {
        ArgChecks.checkStringPairs(pairs);

        final Map<String, String> map = new HashMap<>(pairs.length);

        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }

        return map;
    }

    // The same builders under the other names their callers use.
    public static Map<String, Object> build(final Object... pairs) { return mapOf(pairs); }
    public static Map<String, Object> create(final Object... pairs) { return mapOf(pairs); }
    public static Map<String, Object> createMap(final Object... pairs) { return mapOf(pairs); }
    public static Map<String, Object> of(final Object... pairs) { return mapOf(pairs); }
    public static Map<String, String> buildStringMap(final String... pairs) { return stringMapOf(pairs); }
    public static Map<String, String> createStringMap(final String... pairs) { return stringMapOf(pairs); }
}
