package com.raltalor.purple.android.content.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver listening to connection changes like network availability or switching between WiFi and mobile.
 */
public class AndroidContentManager$ConnectionChangeReceiver extends BroadcastReceiver {

    private final AndroidContentManager manager;

    public AndroidContentManager$ConnectionChangeReceiver(final AndroidContentManager manager) {
        this.manager = manager;
    }

    /**
     * Registered in the manager constructor but currently ignores every broadcast.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // connectivity changes are currently not handled
    }

}
