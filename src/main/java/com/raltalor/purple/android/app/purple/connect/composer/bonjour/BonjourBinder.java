/*
 * Binder returned by BonjourAndroidServiceImpl.onBind; a bound client in the same process casts
 * the IBinder to this class and calls getDiscovery to reach the service.
 */
package com.raltalor.purple.android.app.purple.connect.composer.bonjour;

import android.os.Binder;

/**
 * {@link Binder} for {@link BonjourAndroidServiceImpl}.
 */
public class BonjourBinder extends Binder {

    private final BonjourDiscovery discovery;

    public BonjourBinder(final BonjourDiscovery discovery) {
        this.discovery = discovery;
    }

    public BonjourDiscovery getDiscovery() {
        return discovery;
    }
}
