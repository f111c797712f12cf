package com.raltalor.purple.android.commons.persistence;

/**
 * Stores small values under a key that survive app restarts. A key may be given as a string or as
 * the id of a string resource that holds the key.
 */
public interface PersistentDataService {

    /**
     * Each int overload takes the id of a string resource whose text is the key. It works on the
     * same entry as the string overload.
     */
    boolean contains(String key);

    boolean contains(int keyResId);

    void remove(String key);

    void remove(int keyResId);

    /**
     * defaultValue is returned when no value is stored under the key.
     */
    String getString(String key, String defaultValue);

    String getString(int keyResId, String defaultValue);

    void putString(String key, String value);

    void putString(int keyResId, String value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    long getLong(String key, long defaultValue);

    long getLong(int keyResId, long defaultValue);

    void putLong(String key, long value);

    void putLong(int keyResId, long value);

    boolean getBoolean(String key, boolean defaultValue);

    boolean getBoolean(int keyResId, boolean defaultValue);

    void putBoolean(String key, boolean value);

    void putBoolean(int keyResId, boolean value);
}
