/*
 * Persists small values in shared preferences, keyed either by a string or by the id of a string
 * resource that holds the key text. Each int-id overload resolves the key through key() and then
 * calls the matching string-key method, so both forms reach the same entry. Each write opens its
 * own editor and applies it, so several puts are several separate commits.
 */
package com.raltalor.purple.android.commons.persistence;

import android.content.SharedPreferences;
import android.content.res.Resources;

/**
 * A {@link PersistentDataService} on shared preferences; resource keys are read from the resources.
 */
public class KeyValueStore implements PersistentDataService {

    private final Resources resources;

    private final SharedPreferences preferences;

    public KeyValueStore(final Resources resources, final SharedPreferences preferences) {
        this.resources = resources;
        this.preferences = preferences;
    }

    @Override
    public boolean contains(final String key) {
        return this.preferences.contains(key);
    }

    @Override
    public boolean contains(final int keyResId) {
        return contains(key(keyResId));
    }

    @Override
    public void remove(final String key) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following read sees the change, but a failed disk write is not reported here.
        this.preferences.edit().remove(key).apply();
    }

    @Override
    public void remove(final int keyResId) {
        remove(key(keyResId));
    }

    @Override
    public String getString(final String key, final String defaultValue) {
        // defaultValue comes back only when the key is absent; a key stored with another type
        // makes shared preferences throw ClassCastException.
        return this.preferences.getString(key, defaultValue);
    }

    @Override
    public String getString(final int keyResId, final String defaultValue) {
        return getString(key(keyResId), defaultValue);
    }

    @Override
    public void putString(final String key, final String value) {
        this.preferences.edit().putString(key, value).apply();
    }

    @Override
    public void putString(final int keyResId, final String value) {
        putString(key(keyResId), value);
    }

    @Override
    public int getInt(final String key, final int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(final String key, final int value) {
        this.preferences.edit().putInt(key, value).apply();
    }

    @Override
    public long getLong(final String key, final long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    @Override
    public long getLong(final int keyResId, final long defaultValue) {
        return getLong(key(keyResId), defaultValue);
    }

    @Override
    public void putLong(final String key, final long value) {
        this.preferences.edit().putLong(key, value).apply();
    }

    @Override
    public void putLong(final int keyResId, final long value) {
        putLong(key(keyResId), value);
    }

    @Override
    public boolean getBoolean(final String key, final boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    @Override
    public boolean getBoolean(final int keyResId, final boolean defaultValue) {
        return getBoolean(key(keyResId), defaultValue);
    }

    @Override
    public void putBoolean(final String key, final boolean value) {
        this.preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void putBoolean(final int keyResId, final boolean value) {
        putBoolean(key(keyResId), value);
    }

    /**
     * Resources.getString throws Resources.NotFoundException for an unknown id, so an int overload
     * fails before the preferences are touched.
     */
    private String key(final int keyResId) {
        return this.resources.getString(keyResId);
    }
}
