package com.raltalor.purple.android.kiosk.purple.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * The host that navigation actions are executed on.
 */
public interface NavigationHost {

    /**
     * Starts the given intent.
     *
     * @param intent the intent to start.
     */
    void startActivity2(Intent intent);

    /**
     * The host context.
     * @return the context of the host.
     */
    Context getContext();
}
