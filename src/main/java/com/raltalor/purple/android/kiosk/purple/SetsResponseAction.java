/*
 * Action that gives each status Response to onCodeStatusResponse along with two id sets captured
 * at creation.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

import retrofit2.Response;

import rx.functions.Action1;

final class SetsResponseAction implements Action1 {

    private final KioskPurchasesManagerImpl presenter;
    /**
     * Shared with the caller, so the handler can read or fill it in place; expiredIds works the
     * same way.
     */
    private final Set activeIds;
    private final Set expiredIds;

    private SetsResponseAction(KioskPurchasesManagerImpl presenter, Set activeIds, Set expiredIds) {
        this.presenter = presenter;
        this.activeIds = activeIds;
        this.expiredIds = expiredIds;
    }

    public static Action1 create(KioskPurchasesManagerImpl presenter, Set activeIds, Set expiredIds) {
        return new SetsResponseAction(presenter, activeIds, expiredIds);
    }

    @Override
    public void call(Object response) {
        // The two sets are passed in their fixed order, active then expired; swapping them would
        // misclassify codes.
        presenter.onCodeStatusResponse(activeIds, expiredIds, (Response) response);
    }
}
