/*
 * doOnNext step that saves each fetched token, together with the current app version, through
 * GcmManager.storeRegistrationId before the server registration starts.
 */
package com.raltalor.purple.android.app.purple.gcm;

import rx.functions.Action1;

final class SaveRegistrationIdAction implements Action1 {

    private final GcmManager manager;

    private SaveRegistrationIdAction(GcmManager manager) {
        this.manager = manager;
    }

    public static Action1 create(GcmManager manager) {
        return new SaveRegistrationIdAction(manager);
    }
    @Override
    public void call(Object o) {
        manager.storeRegistrationId((String)o);
    }
}
