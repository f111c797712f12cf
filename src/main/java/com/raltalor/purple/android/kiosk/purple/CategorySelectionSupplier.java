/*
 * Deferred supplier that asks the given PurpleKioskManager for its category selection observable
 * on each call, so the observable is obtained at call time rather than at creation.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Func0;

final class CategorySelectionSupplier implements Func0 {

    private final PurpleKioskManager manager;

    private CategorySelectionSupplier(final PurpleKioskManager pManager) {
        manager = pManager;
    }

    public static Func0 create(final PurpleKioskManager pManager) {
        return new CategorySelectionSupplier(pManager);
    }

    @Override
    public Object call() {
        return manager.getCategorySelectionObservable();
    }
}
