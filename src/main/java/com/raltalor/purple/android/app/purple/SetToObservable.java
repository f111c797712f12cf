/*
 * A stateless, shared RxJava Func1 that turns a Set of strings into an Observable that emits each
 * element in the set's iteration order and then completes.
 */
package com.raltalor.purple.android.app.purple;

import java.util.Set;

import rx.Observable;

final class SetToObservable implements rx.functions.Func1
{
    private static final SetToObservable INSTANCE = new SetToObservable();

    private SetToObservable()
    {
    }

    public static rx.functions.Func1 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object call(final Object setO)
    {
        @SuppressWarnings("unchecked")
        final Set<String> set = (Set<String>) setO;
        return Observable.from(set);
    }
}
