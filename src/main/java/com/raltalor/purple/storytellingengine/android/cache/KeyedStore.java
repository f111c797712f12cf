package com.raltalor.purple.storytellingengine.android.cache;

import java.util.HashMap;

/**
 * A dumb map containing key-value pairs. This class is NOT thread safe.
 *
 * @param <T> The element type for the store.
 */
public class KeyedStore<T> {

  /**
   * A null value can be stored, so get returning null does not prove the key is absent; use
   * containsKey.
   */
  private final HashMap<String, T> map = new HashMap<String, T>();

  public void clear() {
    map.clear();
  }

  public boolean containsKey(final String key) {
    return map.containsKey(key);
  }

  public T get(final String key) {
    return map.get(key);
  }

  /**
   * Returns the value replaced under this key, or null if there was none.
   */
  public T put(final String key, final T object) {
    return map.put(key, object);
  }
}
