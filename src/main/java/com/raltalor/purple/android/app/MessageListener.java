package com.raltalor.purple.android.app;

/**
 * Listener for settings messages.
 */
public interface MessageListener {

    /**
     * Called with the key of the setting the message is about.
     */
    void onMessage(String key);
}
