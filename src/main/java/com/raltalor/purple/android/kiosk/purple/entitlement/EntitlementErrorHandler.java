/*
 * Error mapper for entitlement calls that returns an Observable which fails instead of passing on
 * the raw throwable. HTTP errors have their body parsed into an EntitlementError through the
 * Retrofit converter, and a 403 first clears the stored token, login name and user groups and
 * publishes LOGGED_OUT with the reason given at construction. Other throwables and unreadable
 * bodies become code 1 with an empty message, keeping the original as cause.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.support.v4.util.Pair;

import java.io.IOException;
import java.util.List;

import retrofit2.Converter;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

class EntitlementErrorHandler<T> implements rx.functions.Func1 {
    final EntitlementManagerImpl manager;
    private final EntitlementManager.LoginStateChangeReason reason;

    /**
     * Untyped entry point required by Func1; it casts and forwards to the typed call below.
     */
    @Override
    public Object call(Object throwable) {
        return call((Throwable) throwable);
    }

    public EntitlementErrorHandler(EntitlementManagerImpl entitlementManager, EntitlementManager.LoginStateChangeReason changeReason) {
        manager = entitlementManager;
        reason = changeReason;
    }

    public Observable<? extends T> call(Throwable throwable) {
        Observable observable;
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            // The forced logout runs before the body is parsed, so it happens even if conversion
            // later fails.
            if (exception.response().code() == 403) {
                EntitlementManagerImpl.logger.warn("Forbidden error during entitlement call, removing login information (force logout)");
                manager.removeAccessToken();
                manager.removeLoginName();
                manager.userManager.setUserGroups((List) null);
                manager.loginStateSubject.onNext(Pair.create(EntitlementManager.LoginState.LOGGED_OUT, reason));
            }
            Converter converter = manager.retrofit.responseBodyConverter(EntitlementError.class, EntitlementManagerImpl.NO_ANNOTATIONS);
            try {
                observable = Observable.error((Throwable) converter.convert(exception.response().errorBody()));
            } catch (IOException ex) {
                observable = Observable.error(new EntitlementError(Integer.valueOf(1), "", ex));
            }
        } else {
            observable = Observable.error(new EntitlementError(Integer.valueOf(1), "", throwable));
        }
        return observable;
    }
}
