package com.raltalor.purple.android.app.purple.config;

/**
 * The listener interface for receiving configuration events.<br>
 * Instances that need to be updated when new configuration is available should implement this interface.
 */
public interface ConfigListener {

    /**
     * Called if the configuration changed and all listeners need to be informed
     */
    void onConfigChanged();
}
