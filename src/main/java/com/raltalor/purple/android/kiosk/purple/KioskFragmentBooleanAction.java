/*
 * Action1 that passes each emitted Boolean to updateAppMenu on the held PurpleBaseKioskFragment.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class KioskFragmentBooleanAction implements Action1 {

    private final PurpleBaseKioskFragment fragment;

    private KioskFragmentBooleanAction(final PurpleBaseKioskFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(final PurpleBaseKioskFragment fragment) {
        return new KioskFragmentBooleanAction(fragment);
    }

    @Override
    public void call(final Object o) {
        // The emitted value must be a Boolean; any other type fails the cast.
        fragment.updateAppMenu((Boolean)o);
    }
}
