/*
 * Action1 that treats each emitted value as an android.support Pair and passes it to
 * handleLoginState on the held PurpleKioskFragment; the pair's contents are not checked here.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

import rx.functions.Action1;

final class KioskPairAction implements Action1 {

    private final PurpleKioskFragment fragment;

    private KioskPairAction(final PurpleKioskFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(final PurpleKioskFragment fragment) {
        return new KioskPairAction(fragment);
    }

    @Override
    public void call(final Object o) {
        fragment.handleLoginState((Pair)o);
    }
}
