package com.raltalor.purple.android.app;

import android.content.Intent;

/**
 * Interface of a handler for an intent received by the app.
 */
public interface IntentHandler {

    /**
     * Handles the given intent.
     *
     * @param intent the intent to handle
     */
    void handleIntent(Intent intent);

}
