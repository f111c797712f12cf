/*
 * Action that casts each emitted value to PurchaseRecord and gives it to the manager's
 * onPurchaseRecord.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.billing.PurchaseRecord;

import rx.functions.Action1;

final class PurchaseEventAction implements Action1 {

    private final KioskPurchasesManagerImpl presenter;

    private PurchaseEventAction(KioskPurchasesManagerImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(KioskPurchasesManagerImpl presenter) {
        return new PurchaseEventAction(presenter);
    }

    @Override
    public void call(Object record) {
        // Each record is handled one at a time, in the order the stream delivers it.
        presenter.onPurchaseRecord((PurchaseRecord) record);
    }
}
