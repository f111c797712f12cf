/*
 * flatMap step of the registration chain that turns each fetched token into the registration
 * Observable from GcmManager.registerDevice.
 */
package com.raltalor.purple.android.app.purple.gcm;

import rx.functions.Func1;

final class RegisterDeviceFunc implements Func1 {

    private final GcmManager manager;

    private RegisterDeviceFunc(GcmManager manager) {
        this.manager = manager;
    }

    public static Func1 create(GcmManager manager) {
        return new RegisterDeviceFunc(manager);
    }

    @Override
    public Object call(Object o) {
        // The upstream TokenFetcher emits String tokens, so the cast holds.
        return manager.registerDevice((String)o);
    }
}
