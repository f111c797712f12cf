package com.raltalor.purple.android.kiosk.purple;

import rx.c.i;

final class CategorySelectionSupplier implements i {

    private final PurpleKioskManager manager;

    private CategorySelectionSupplier(final PurpleKioskManager pManager) {
        manager = pManager;
    }

    public static i create(final PurpleKioskManager pManager) {
        return new CategorySelectionSupplier(pManager);
    }

    @Override
    public Object call() {
        return manager.getCategorySelectionObservable();
    }
}
