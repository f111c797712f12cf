/*
 * Click listener bound to one code's delete button. A click passes that code and the view to the
 * fragment's deleteCode, which opens the confirmation dialog.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions.print;

import android.view.View;

final class SubscriptionCodeDeleteListener implements View.OnClickListener {

    private final KioskSubscriptionCodesFragment fragment;

    private final String code;

    private SubscriptionCodeDeleteListener(final KioskSubscriptionCodesFragment fragment, final String code) {
        this.fragment = fragment;
        this.code = code;
    }

    public static View.OnClickListener create(final KioskSubscriptionCodesFragment fragment, final String code) {
        return new SubscriptionCodeDeleteListener(fragment, code);
    }

    @Override
    public void onClick(final View it) {
        fragment.deleteCode(code, it);
    }
}
