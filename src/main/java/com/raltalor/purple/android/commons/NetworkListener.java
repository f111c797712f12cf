/*
 * Callbacks told when the network type changes or connectivity is lost.
 */
package com.raltalor.purple.android.commons;

public interface NetworkListener {

    void onNetworkChanged(NetworkType type);

    void onNetworkLost();
}
