/*
 * Runnable posted to the service's handler thread; it calls initializeServices there, so acquiring
 * the multicast lock and creating JmDNS stay off the main thread.
 */
package com.raltalor.purple.android.app.purple.connect.composer.bonjour;

final class InitializeTask implements Runnable {

    private final BonjourAndroidServiceImpl service;

    private InitializeTask(final BonjourAndroidServiceImpl service) {
        this.service = service;
    }

    public static Runnable create(final BonjourAndroidServiceImpl service) {
        return new InitializeTask(service);
    }

    @Override
    public void run() {
        service.initializeServices();
    }
}
