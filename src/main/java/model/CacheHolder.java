package model;

import app.pair.Pair2;

public final class CacheHolder {

    /**
     * Null until some code assigns it; readers must check before use.
     */
    public static Pair2<String, String> cache;
    public static final CacheHolder instance = new CacheHolder();
}
