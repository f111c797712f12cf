/*
 * Runnable posted to the service's handler thread; it calls shutdownServices there, so closing
 * JmDNS and releasing the multicast lock happen after any earlier initialize task.
 */
package com.raltalor.purple.android.app.purple.connect.composer.bonjour;

final class ShutdownTask implements Runnable {

    private final BonjourAndroidServiceImpl service;

    private ShutdownTask(final BonjourAndroidServiceImpl service) {
        this.service = service;
    }

    public static Runnable create(final BonjourAndroidServiceImpl service) {
        return new ShutdownTask(service);
    }

    @Override
    public void run() {
        service.shutdownServices();
    }
}
