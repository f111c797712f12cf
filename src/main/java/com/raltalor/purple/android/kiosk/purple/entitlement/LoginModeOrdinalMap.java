/*
 * Maps each LoginMode ordinal to a case number, MANUAL_LOGIN 1, APP_START_LOGIN 2 and RELOGIN 3,
 * filled once at class load. Any constant not listed, or one missing at run time and caught as
 * NoSuchFieldError, keeps 0 and so matches no case.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import com.raltalor.purple.android.kiosk.entitlement.LoginMode;

class LoginModeOrdinalMap {
    static final int[] $SwitchMap$com$raltalor$purple$android$kiosk$entitlement$LoginMode = new int[LoginMode.values().length];

    static {
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$entitlement$LoginMode[LoginMode.MANUAL_LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$entitlement$LoginMode[LoginMode.APP_START_LOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$entitlement$LoginMode[LoginMode.RELOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }

    LoginModeOrdinalMap() {
    }
}
