/*
 * Stateless shared mapper that takes a Pair of login state and change reason and keeps only the
 * state, its first element.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.support.v4.util.Pair;

final class PresenterPairLoginStateMapper implements rx.functions.Func1 {
    private static final PresenterPairLoginStateMapper INSTANCE = new PresenterPairLoginStateMapper();

    private PresenterPairLoginStateMapper() {
    }

    public static rx.functions.Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object pair) {
        return (EntitlementManager.LoginState) ((Pair) pair).first;
    }
}
