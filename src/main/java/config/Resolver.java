/*
 * Takes a key and a caller-supplied fallback string and returns a string.
 */
package config;

public interface Resolver {

    String resolve(String key, String defaultValue);
}
