/*
 * Func1 that turns a throwable into the value onValidationError computes for the captured id set.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

import rx.functions.Func1;

final class ErrorSetMapper implements Func1 {

    private final Set ids;

    private ErrorSetMapper(Set ids) {
        this.ids = ids;
    }

    public static Func1 create(Set ids) {
        return new ErrorSetMapper(ids);
    }

    @Override
    public Object call(Object throwable) {
        // The id set is passed first and the cast throwable second.
        return KioskPurchasesManagerImpl.onValidationError(ids, (Throwable) throwable);
    }
}
