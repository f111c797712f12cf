/*
 * Single subscriber for an OkHttp response body that ends the same way either way: both success
 * and error make the fragment show its relogin UI, and the body is never read.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.SingleSubscriber;

class KioskSubscriber extends SingleSubscriber<okhttp3.ResponseBody> {

    final PurpleKioskFragment fragment;

    KioskSubscriber(final PurpleKioskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final okhttp3.ResponseBody authTokenResponse) {
        fragment.showRelogin();
    }

    @Override
    public void onError(final Throwable e) {
        fragment.showRelogin();
    }
}
