package com.raltalor.purple.android.kiosk.purple.model;

import com.raltalor.purple.android.kiosk.purple.model.network.KioskDto;

import rx.Observable;
import rx.functions.Func0;

/**
 * {@link Func0} implementation of {@link KioskDto} that returns an {@link rx.Observable} upon call.
 */
final class KioskDtoCallable implements Func0 {

    private final KioskDto kioskDto;

    private KioskDtoCallable(KioskDto kioskDto) {
        this.kioskDto = kioskDto;
    }

    public static Func0 create(KioskDto kioskDto) {
        return new KioskDtoCallable(kioskDto);
    }

    @Override
    public Object call() {
        // Each call builds a new Observable, and the deferring in KioskMapper depends on this. The
        // same DTO instance is mapped each time.
        return Observable.just(kioskDto).map(KioskMapFunction.getInstance());
    }
}
