/*
 * Contract for holding entitlement login state. Login, refresh and logout run as Observables, and
 * credentials, username and access token are stored and read back. loginStateChanges emits each
 * new state paired with what caused it. getAccessToken and getUsername may return null.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.support.v4.util.Pair;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import rx.Observable;

public interface EntitlementManager {

    Observable<LoginResponse> refreshLogin();

    Observable<LoginResponse> login(final String username, final String password);

    Observable<ResponseBody> logout();

    Observable<LoginResponse> loginWithUsername(final String username);

    void storeCredentials(final String username, @Nullable final String password);

    void storeAccessToken(String accessToken);

    Observable<Pair<LoginState, LoginStateChangeReason>> loginStateChanges();

    void storeUsername(String username);

    @Nullable
    String getAccessToken();

    @Nullable
    String getUsername();

    boolean isLoggedIn();

    /**
     * Includes the transitional LOGGING_IN and LOGGING_OUT states between the two settled ones.
     */
    enum LoginState {
        LOGGED_OUT,
        LOGGING_IN,
        LOGGING_OUT,
        LOGGED_IN
    }

    /**
     * Cause of a state change, paired with the state in loginStateChanges.
     */
    enum LoginStateChangeReason {
        NONE,
        USER,
        AUTOMATIC,
    }
}
