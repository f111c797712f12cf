/*
 * Supplies a device id synchronously and resets it asynchronously as a Completable.
 */
package com.raltalor.purple.android.app;

import rx.Completable;

public interface DeviceIdManager {
    String getDeviceId();

    Completable resetDeviceId();
}
