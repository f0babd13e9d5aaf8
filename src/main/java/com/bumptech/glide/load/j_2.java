/*
 * Holds a set of typed options in one map and serves as a cache key for them. equals and hashCode
 * compare only the map. updateDiskCacheKey hands each entry back to its own Option to write into a
 * digest. Entries are added one at a time with c, which returns this for chaining, or copied in
 * bulk from another instance with b; a reads a value or falls back to the option's default.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class j_2 implements Key {

  private final ArrayMap<Option<?>, Object> c = new CachedHashCodeArrayMap<>();

  @Override
  public boolean equals(Object o) {
    if (o instanceof j_2) {
      j_2 other = (j_2) o;
      return c.equals(other.c);
    }
    return false;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Entries reach the digest in the map's own index order.
    for (int i = 0; i < c.size(); i++) {
      Option<?> key = c.keyAt(i);
      Object value = c.valueAt(i);
      d(key, value, messageDigest);
    }
  }

  // Binds the option's type so the stored value can be handed back to it.
  private static <T> void d(
      @NonNull Option<T> key, @NonNull Object value, @NonNull MessageDigest messageDigest) {
    key.update((T) value, messageDigest);
  }

  @Nullable
  public <T> T a(@NonNull Option<T> key) {
    return c.containsKey(key) ? (T) c.get(key) : key.getDefaultValue();
  }


  public void b(@NonNull j_2 options) {
    // The cast selects the SimpleArrayMap overload of putAll; keys already present here take the
    // other instance's values.
    c.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) options.c);
  }


  @NonNull
  public <T> j_2 c(
      @NonNull Option<T> key, @NonNull T value) {
    c.put(key, value);
    return this;
  }

  @Override
  public int hashCode() {
    return c.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + c + '}';
  }

}
