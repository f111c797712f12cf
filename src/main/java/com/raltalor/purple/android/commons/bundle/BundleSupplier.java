/*
 * Supplies a new Observable on each call, which runs BundleCallable for the stored provider when
 * subscribed.
 */
package com.raltalor.purple.android.commons.bundle;

import com.raltalor.purple.android.content.ContentProvider;

import rx.Observable;
import rx.functions.Func0;

final class BundleSupplier implements Func0<Observable<ContentBundle>> {

    private final ContentProvider provider;

    private BundleSupplier(final ContentProvider provider) {
        this.provider = provider;
    }

    public static Func0<Observable<ContentBundle>> ofProvider(final ContentProvider provider) {
        return new BundleSupplier(provider);
    }

    @Override
    public Observable<ContentBundle> call() {
        // fromCallable emits the callable's result, or passes its exception on as onError.
        return Observable.fromCallable(BundleCallable.ofProvider(provider));
    }

}
