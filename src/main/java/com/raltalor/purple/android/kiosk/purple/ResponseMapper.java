/*
 * Stateless mapper that converts a retrofit Response into a subscription status through the static
 * toSubscriptionStatus.
 */
package com.raltalor.purple.android.kiosk.purple;

import retrofit2.Response;

import rx.functions.Func1;

final class ResponseMapper implements Func1 {

    /**
     * One shared instance, since it keeps no state.
     */
    private static final ResponseMapper INSTANCE = new ResponseMapper();

    private ResponseMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object response) {
        return KioskPurchasesManagerImpl.toSubscriptionStatus((Response) response);
    }
}
