/*
 * Stateless shared step of the add-codes chain. It flattens the parsed set into an Observable
 * emitting one code per item, so distinct and toList can handle codes individually; an empty set
 * emits nothing.
 */
package com.raltalor.purple.android.commons.view.webview;

import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

final class SetToObservableFunc implements Func1<Set<String>, Observable<String>> {

    private static final SetToObservableFunc INSTANCE = new SetToObservableFunc();

    private SetToObservableFunc() {
    }

    public static Func1<Set<String>, Observable<String>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<String> call(Set<String> strings) {
        return Observable.from(strings);
    }

}
