/*
 * Func0 that puts off fetchPricesFor on the captured items until call runs.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.List;

import rx.functions.Func0;

final class ItemsLoaderFunc implements Func0 {

    private final KioskPurchasesManagerImpl presenter;
    private final List items;

    private ItemsLoaderFunc(KioskPurchasesManagerImpl presenter, List items) {
        this.presenter = presenter;
        this.items = items;
    }

    public static Func0 create(KioskPurchasesManagerImpl presenter, List items) {
        return new ItemsLoaderFunc(presenter, items);
    }

    @Override
    public Object call() {
        // Each call runs a new fetch; nothing is cached between calls, and the return value is
        // whatever the manager gives back.
        return presenter.fetchPricesFor(items);
    }
}
