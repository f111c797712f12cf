package com.raltalor.purple.android.app.purple.connect.composer.bonjour;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raltalor.purple.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * The discovery service as the composer connect screen uses it: discovery starts when the screen
 * binds, and the service is destroyed when the screen unbinds; destroyed once discovery runs or
 * while it is still starting, it closes JmDNS and releases the multicast lock.
 */
@RunWith(RobolectricTestRunner.class)
public class BonjourAndroidServiceImplTest {

    private final AppHost host = new AppHost();

    @Test
    public void destroyedServiceStopsDiscoveryStartedOrStarting() {
        final ServiceController<BonjourAndroidServiceImpl> started = Robolectric.buildService(BonjourAndroidServiceImpl.class).create();
        started.get().startDiscovery();
        assertTrue(host.runUntil(h -> started.get().state == BonjourAndroidServiceImpl.State.INITIALIZED, 10000));
        assertTrue(started.get().multicastLock.isHeld());
        started.destroy();
        assertTrue(String.valueOf(started.get().state), host.runUntil(h -> started.get().state == BonjourAndroidServiceImpl.State.STOPPED, 10000));
        assertFalse(started.get().multicastLock.isHeld());

        final ServiceController<BonjourAndroidServiceImpl> starting = Robolectric.buildService(BonjourAndroidServiceImpl.class).create();
        starting.get().startDiscovery();
        starting.destroy();
        assertTrue(String.valueOf(starting.get().state), host.runUntil(h -> starting.get().state == BonjourAndroidServiceImpl.State.STOPPED, 10000));
        assertNull(starting.get().jmDNS);
        assertFalse(starting.get().multicastLock.isHeld());
    }
}
