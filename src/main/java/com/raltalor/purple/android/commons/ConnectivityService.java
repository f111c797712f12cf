package com.raltalor.purple.android.commons;

/**
 * Tells whether the device is online and notifies listeners of network changes.
 */
public interface ConnectivityService {

    boolean isConnected();

    boolean isConnectedToWifi();

    /**
     * A listener stays registered until it is passed to removeNetworkListener.
     */
    void addNetworkListener(NetworkListener listener);

    boolean removeNetworkListener(NetworkListener listener);
}
