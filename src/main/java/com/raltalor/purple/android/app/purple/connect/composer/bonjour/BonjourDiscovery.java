/*
 * Operations a bound client may call on the discovery service, reached through BonjourBinder.
 */
package com.raltalor.purple.android.app.purple.connect.composer.bonjour;

public interface BonjourDiscovery {

    void startDiscovery();

    void addListener(BonjourServiceCallback callback);

    void removeListener(BonjourServiceCallback callback);

}
