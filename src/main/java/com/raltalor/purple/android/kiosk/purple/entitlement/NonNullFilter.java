/*
 * RxJava filter predicate that keeps non-null items and drops nulls.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

public class NonNullFilter implements rx.functions.Func1 {
    @Override
    public Object call(Object value) {
        return isNonNull(value);
    }

    public Boolean isNonNull(Object value) {
        return Boolean.valueOf(value != null);
    }
}
