/*
 * Shared, stateless Rx mapping function that casts each emitted object to KioskDto and converts it
 * with KioskMapper.toKiosk, so a null item maps to a null Kiosk.
 */
package com.raltalor.purple.android.kiosk.purple.model;

import com.raltalor.purple.android.kiosk.purple.model.network.KioskDto;

import rx.functions.Func1;

/**
 * {@link Func1} implementation to map from {@link KioskDto} to {@code Kiosk}.
 */
final class KioskMapFunction implements Func1 {

    private static final KioskMapFunction instance = new KioskMapFunction();

    private KioskMapFunction() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        KioskDto kioskDto = (KioskDto) o;
        return KioskMapper.toKiosk(kioskDto);
    }
}
