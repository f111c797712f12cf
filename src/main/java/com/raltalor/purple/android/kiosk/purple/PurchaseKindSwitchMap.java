/*
 * Builds a table, indexed by PurchaseKind ordinal, that gives the case number for each kind.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.billing.PurchaseKind;

// Ordinal lookup table for switches over PurchaseKind.
class PurchaseKindSwitchMap {

    /**
     * Sized to the number of kinds; SUBSCRIPTION maps to 1, INAPP to 2, and any other kind stays
     * 0.
     */
    static final int[] $SwitchMap$com$raltalor$purple$android$kiosk$purple$billing$PurchaseKind;

    static {
        $SwitchMap$com$raltalor$purple$android$kiosk$purple$billing$PurchaseKind = new int[PurchaseKind.values().length];
        // If a constant is not present at run time, NoSuchFieldError is caught and its entry stays
        // 0, so class loading still succeeds.
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$billing$PurchaseKind[PurchaseKind.SUBSCRIPTION.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$billing$PurchaseKind[PurchaseKind.INAPP.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {
        }
    }
}
