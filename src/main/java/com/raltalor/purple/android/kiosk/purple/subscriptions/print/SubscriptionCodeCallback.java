/*
 * Receives subscription-code results from the purchases manager on behalf of the codes fragment.
 * Every callback first checks the fragment's ignoreCallback. If the overlay was tapped away, the
 * result is dropped and the flag reset, so one dismissal skips exactly one result. Otherwise,
 * activation clears the input, rebuilds the code list, hides the overlay and posts a
 * KioskEmptyBase event. Failure shakes the input and hides the overlay. A server error shows a
 * long toast and hides the overlay.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions.print;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.kiosk.SubscriptionListener;
import com.raltalor.purple.android.kiosk.purple.KioskEmptyBase;

class SubscriptionCodeCallback extends SubscriptionListener {
    final KioskSubscriptionCodesFragment fragment;

    SubscriptionCodeCallback(KioskSubscriptionCodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscriptionCodeActivated() {
        KioskSubscriptionCodesFragment.logger.debug("onSubscriptionCodeActivated");

        if (fragment.ignoreCallback) {
            fragment.ignoreCallback = false;
        } else {
            String text = fragment.codeEditText.getText().toString();
            // No pending removal but text still in the field means an add attempt. The field
            // shakes only if that text did not end up among the stored codes.
            if (TextUtils.isEmpty(fragment.pendingCode) && !TextUtils.isEmpty(text)) {
                // validation failed
                if (!fragment.purchasesManager.getSubscriptionCodes().contains(fragment.codeEditText.getText().toString())) {
                    fragment.shakeInput();
                }
            } else if (!TextUtils.isEmpty(fragment.pendingCode)) {
                // A non-empty pendingCode means a removal has completed, so the marker is cleared.
                fragment.pendingCode = null;
            }
            fragment.codeEditText.getText().clear();
            fragment.refreshCodes();
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.eventBus.post(new KioskEmptyBase());
        }
    }

    @Override
    public void onSubscriptionCodeFailed() {
        if (fragment.ignoreCallback) {
            fragment.ignoreCallback = false;
        } else {
            fragment.shakeInput();
            fragment.loadingOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnexpectedServerError() {
        if (fragment.ignoreCallback) {
            fragment.ignoreCallback = false;
        } else {
            Toast.makeText(fragment.getActivity(), PurpleResourceIds.subscription_code_unexpected_server_error_android, Toast.LENGTH_LONG).show();
            fragment.loadingOverlay.setVisibility(View.GONE);
        }
    }
}
