/*
 * Reads and writes boolean settings by string key, and registers MessageListeners that receive a
 * key string.
 */
package com.raltalor.purple.android.app;

import javax.annotation.Nullable;

public interface SettingsManager {

    void addMessageListener(MessageListener messageListener);

    @Nullable
    Boolean getBooleanOrNull(String key);

    boolean getBoolean(String key, boolean defaultValue);

    void setBoolean(String key, boolean value);

}
