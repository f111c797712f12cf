package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.kiosk.purple.model.KioskMapper;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.network.KioskDto;

import rx.Observable;
import rx.functions.Func1;

/**
 * Class implementing {@link Func1}, mapping a {@link KioskDto} via {@link KioskMapper}
 */
final class KioskObservableFunction implements Func1<KioskDto, Observable<Kiosk>> {

    /**
     * Stateless, so one shared instance maps every kiosk DTO.
     */
    private static final KioskObservableFunction INSTANCE = new KioskObservableFunction();

    /**
     * Private constructor
     */
    private KioskObservableFunction() {
        // private constructor, use getInstance()
    }

    /**
     * Returns the only {@link KioskObservableFunction} instance
     * 
     * @return the only {@link KioskObservableFunction} instance
     */
    public static Func1<KioskDto, Observable<Kiosk>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<Kiosk> call(KioskDto kioskDto) {
        // The mapper returns an observable, so this is used with flatMap rather than map.
        return KioskMapper.kioskObservable(kioskDto);
    }
}
