/*
 * Side-effect action that passes each emitted LoginResponse, together with the key captured at
 * creation, to storeLoginResult on the manager.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

final class EntitlementManagerKeyedRetryAction implements rx.functions.Action1 {
    private final String key;
    private final EntitlementManagerImpl manager;

    private EntitlementManagerKeyedRetryAction(EntitlementManagerImpl entitlementManager, String string) {
        manager = entitlementManager;
        key = string;
    }

    public static rx.functions.Action1 create(EntitlementManagerImpl entitlementManager, String string) {
        return new EntitlementManagerKeyedRetryAction(entitlementManager, string);
    }

    @Override
    public void call(Object result) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // LoginResponse.
        manager.storeLoginResult(key, (LoginResponse) result);
    }
}
