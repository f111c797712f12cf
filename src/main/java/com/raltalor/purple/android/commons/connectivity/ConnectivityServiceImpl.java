/*
 * Tracks network connectivity and notifies listeners when it changes. The constructor registers a
 * receiver for connectivity broadcasts on the application context. Each broadcast reaches
 * onConnectivityChanged, which asks ConnectivityManager for the active network. It then calls
 * either onNetworkChanged with the network's type or onNetworkLost on every registered listener.
 * isConnected and isConnectedToWifi query the same manager on demand instead of using stored
 * state.
 */
package com.raltalor.purple.android.commons.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.NetworkListener;
import com.raltalor.purple.android.commons.NetworkType;
import com.raltalor.purple.android.commons.WeakSet;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectivityServiceImpl implements ConnectivityService {

    private static final Logger logger = LoggerFactory.getLogger(ConnectivityServiceImpl.class);

    private final ConnectivityManager connectivityManager;

    private final WeakSet<NetworkListener> listeners;

    private final BroadcastReceiver receiver;

    @Inject
    public ConnectivityServiceImpl(final Context context, final ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
        this.receiver = new ConnectivityReceiver(this);
        // Registering on the application context keeps the receiver tied to the application rather
        // than to the context that was passed in.
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        this.listeners = new WeakSet<NetworkListener>();
    }

    @Override
    public boolean isConnected() {
        final NetworkInfo activeNetwork = getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, and this counts as not connected.
        return activeNetwork != null && isNetworkConnected(activeNetwork);
    }

    @Override
    public boolean isConnectedToWifi() {
        // isConnected runs first, so isWifiNetwork is only reached with a non-null NetworkInfo.
        return isConnected() && isWifiNetwork(getActiveNetworkInfo());
    }

    @Override
    public void addNetworkListener(final NetworkListener listener) {
        // Adding a listener that is already present leaves a single entry.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public boolean removeNetworkListener(final NetworkListener listener) {
        return this.listeners.remove(listener);
    }

    /**
     * The intent is not read; state comes from ConnectivityManager when the broadcast arrives. A
     * connected active network passes its NetworkType to each listener. No active network, or one
     * that is not yet connected, counts as lost.
     */
    void onConnectivityChanged(final Intent intent) {
        final NetworkInfo networkInfo = getActiveNetworkInfo();
        if (null != networkInfo && networkInfo.isConnected()) {
            // Iterating a copy lets a listener add or remove listeners from inside its callback
            // without disturbing the loop.
            final Set<NetworkListener> clonedSet = new HashSet<NetworkListener>(this.listeners);
            final NetworkType networkType = NetworkType.fromValue(networkInfo.getType());
            for (final NetworkListener listener : clonedSet) {
                listener.onNetworkChanged(networkType);
            }
        } else {
            final Set<NetworkListener> clonedSet = new HashSet<NetworkListener>(this.listeners);
            for (final NetworkListener listener : clonedSet) {
                listener.onNetworkLost();
            }
        }
    }

    private NetworkInfo getActiveNetworkInfo() {
        return this.connectivityManager.getActiveNetworkInfo();
    }

    private boolean isWifiNetwork(final NetworkInfo networkInfo) {
        // Only TYPE_WIFI counts; mobile and every other type return false.
        return networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private boolean isNetworkConnected(final NetworkInfo networkInfo) {
        return networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

}
