/*
 * Turns a kiosk DTO from the preview API into the observable of kiosks that KioskMapper builds. It
 * is used as a flatMap step in the workspace preview chain.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.kiosk.purple.model.KioskMapper;
import com.raltalor.purple.android.kiosk.purple.model.network.KioskDto;

import rx.Observable;
import rx.functions.Func1;

final class KioskDtoToKioskFunc implements Func1 {

    private static final KioskDtoToKioskFunc INSTANCE = new KioskDtoToKioskFunc();

    private KioskDtoToKioskFunc() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable call(final Object o) {
        // The input must be a KioskDto, or the cast throws.
        return KioskMapper.kioskObservable((KioskDto)o);
    }

}
