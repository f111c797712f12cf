/*
 * Receives each resolved service, either on a JmDNS thread or on the thread that calls
 * addListener.
 */
package com.raltalor.purple.android.app.purple.connect.composer.bonjour;

import javax.jmdns.ServiceInfo;

public interface BonjourServiceCallback {

    void onServiceInfo(ServiceInfo serviceInfo);

}
