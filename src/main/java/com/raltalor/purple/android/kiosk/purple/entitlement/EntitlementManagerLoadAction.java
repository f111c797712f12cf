/*
 * Side-effect action that passes each emitted LoginResponse to storeAccountInfo on the manager;
 * unlike the keyed actions it carries no key.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

final class EntitlementManagerLoadAction implements rx.functions.Action1 {
    private final EntitlementManagerImpl manager;

    private EntitlementManagerLoadAction(EntitlementManagerImpl entitlementManager) {
        manager = entitlementManager;
    }

    public static rx.functions.Action1 create(EntitlementManagerImpl entitlementManager) {
        return new EntitlementManagerLoadAction(entitlementManager);
    }

    @Override
    public void call(Object response) {
        // An item that is not a LoginResponse makes the cast throw ClassCastException.
        manager.storeAccountInfo((LoginResponse) response);
    }
}
