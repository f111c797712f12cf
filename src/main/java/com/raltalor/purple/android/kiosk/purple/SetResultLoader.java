/*
 * Func0 that puts off validateSubscriptionCodes on the captured ids until call runs.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

import rx.functions.Func0;

final class SetResultLoader implements Func0 {

    private final KioskPurchasesManagerImpl presenter;
    private final Set ids;

    private SetResultLoader(KioskPurchasesManagerImpl presenter, Set ids) {
        this.presenter = presenter;
        this.ids = ids;
    }

    public static Func0 create(KioskPurchasesManagerImpl presenter, Set ids) {
        return new SetResultLoader(presenter, ids);
    }

    @Override
    public Object call() {
        // The value returned here is the one validateSubscriptionCodes builds; each call asks for
        // it again, with no caching.
        return presenter.validateSubscriptionCodes(ids);
    }
}
