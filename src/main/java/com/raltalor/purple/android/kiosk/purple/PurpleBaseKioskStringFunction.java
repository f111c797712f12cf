/*
 * Shared stateless Func1 that turns each emitted String into the result of
 * PurpleBaseKioskFragment.toUrl.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Func1;

final class PurpleBaseKioskStringFunction implements Func1 {

    private static final PurpleBaseKioskStringFunction INSTANCE = new PurpleBaseKioskStringFunction();

    private PurpleBaseKioskStringFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object o) {
        return PurpleBaseKioskFragment.toUrl((String)o);
    }
}
