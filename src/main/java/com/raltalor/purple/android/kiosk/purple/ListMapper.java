/*
 * Func1 that maps each emitted list to the observable built by createPriceObservable, pairing it
 * with the items captured here.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.List;

import rx.functions.Func1;

final class ListMapper implements Func1 {

    private final KioskPurchasesManagerImpl presenter;
    private final List items;

    private ListMapper(KioskPurchasesManagerImpl presenter, List items) {
        this.presenter = presenter;
        this.items = items;
    }

    public static Func1 create(KioskPurchasesManagerImpl presenter, List items) {
        return new ListMapper(presenter, items);
    }

    @Override
    public Object call(Object list) {
        // The captured items go first and the emitted list second, so the two lists are never
        // swapped.
        return presenter.createPriceObservable(items, (List) list);
    }
}
