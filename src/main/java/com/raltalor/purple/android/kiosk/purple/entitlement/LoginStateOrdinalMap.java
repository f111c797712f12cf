/*
 * Table from each EntitlementManager.LoginState ordinal to a case number, LOGGED_OUT 1, LOGGING_IN
 * 2, LOGGING_OUT 3 and LOGGED_IN 4, built once at class load so switches over login state can use
 * fixed integers.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

class LoginStateOrdinalMap {
    /**
     * The array is sized to the enum's length, so each ordinal indexes it directly; for example,
     * if LOGGED_IN has ordinal 3, slot 3 holds 4.
     */
    static final int[] $SwitchMap$com$raltalor$purple$android$kiosk$purple$entitlement$EntitlementManager$LoginState = new int[EntitlementManager.LoginState.values().length];

    static {
        // Each assignment is guarded on its own, so one missing constant leaves only its own slot
        // at 0.
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$entitlement$EntitlementManager$LoginState[EntitlementManager.LoginState.LOGGED_OUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$entitlement$EntitlementManager$LoginState[EntitlementManager.LoginState.LOGGING_IN.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$entitlement$EntitlementManager$LoginState[EntitlementManager.LoginState.LOGGING_OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$entitlement$EntitlementManager$LoginState[EntitlementManager.LoginState.LOGGED_IN.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }

    LoginStateOrdinalMap() {
    }
}
