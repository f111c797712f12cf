/*
 * Lookup table from each KioskEntitlementTextType constant's ordinal to a fixed case number,
 * DISABLED 1, TEXT 2 and PASSWORD 3, so a switch can branch on small integers. The table is built
 * once when the class loads.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

class KioskEntitlementTextTypeOrdinals {
    static final int[] $SwitchMap$com$raltalor$purple$android$kiosk$purple$entitlement$KioskEntitlementTextType = new int[KioskEntitlementTextType.values().length];

    static {
        // A constant missing at run time throws NoSuchFieldError; catching it leaves that slot at
        // 0, which matches none of the cases.
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$entitlement$KioskEntitlementTextType[KioskEntitlementTextType.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$entitlement$KioskEntitlementTextType[KioskEntitlementTextType.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$entitlement$KioskEntitlementTextType[KioskEntitlementTextType.PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }

    KioskEntitlementTextTypeOrdinals() {
    }
}
