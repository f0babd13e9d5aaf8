/*
 * Holds one process-wide, mutable pair of strings in a static field that starts as null.
 */
package model;

import kotlin.Pair;

public final class CacheHolder {

    public static Pair<String, String> cache;
    public static final CacheHolder instance = new CacheHolder();
}
