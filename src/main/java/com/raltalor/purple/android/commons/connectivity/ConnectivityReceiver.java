/*
 * Forwards every connectivity broadcast to the owning service, which reads the current network
 * state itself rather than the intent's extras.
 */
package com.raltalor.purple.android.commons.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {

    final ConnectivityServiceImpl service;

    ConnectivityReceiver(final ConnectivityServiceImpl service) {
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        this.service.onConnectivityChanged(intent);
    }

}
