/*
 * Side-effect action that hands each emitted LoginResponse, together with the key captured at
 * creation, to storeVerifiedLogin on the manager.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

final class EntitlementManagerKeyedLoadAction implements rx.functions.Action1 {
    private final String key;
    private final EntitlementManagerImpl manager;

    private EntitlementManagerKeyedLoadAction(EntitlementManagerImpl entitlementManager, String string) {
        manager = entitlementManager;
        key = string;
    }

    /**
     * Each call builds a new instance holding its own key.
     */
    public static rx.functions.Action1 create(EntitlementManagerImpl entitlementManager, String string) {
        return new EntitlementManagerKeyedLoadAction(entitlementManager, string);
    }

    @Override
    public void call(Object response) {
        manager.storeVerifiedLogin(key, (LoginResponse) response);
    }
}
