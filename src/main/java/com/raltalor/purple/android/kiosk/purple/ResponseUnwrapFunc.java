/*
 * Stateless shared Rx mapping function. It passes each Retrofit response to
 * SubscriptionChecker.handleResponse and emits whatever that returns, typed only as Object.
 */
package com.raltalor.purple.android.kiosk.purple;

import retrofit2.Response;

import rx.functions.Func1;

final class ResponseUnwrapFunc implements Func1<Response, Object> {

    private static final ResponseUnwrapFunc INSTANCE = new ResponseUnwrapFunc();

    private ResponseUnwrapFunc() {
        // singleton
    }

    public static Func1<Response, Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Response response) {
        return SubscriptionChecker.handleResponse(response);
    }
}
