/*
 * Single subscriber for a purchases status request. On success it grants access to every returned
 * issue, tells the manager entitlements changed, and then tells the listener that purchases
 * loaded. On failure it tells the listener about either an error or a sync error, based on the
 * error type.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.PurchaseStateListener;
import com.raltalor.purple.android.kiosk.purple.a.ForbiddenException;
import com.raltalor.purple.android.kiosk.purple.a.NoNetworkError;
import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionStatusResponse;

import retrofit2.Response;

import rx.SingleSubscriber;

class SubscriptionStatusSubscriber extends SingleSubscriber<Response<SubscriptionStatusResponse>> {

    final KioskPurchasesManagerImpl presenter;
    /**
     * This may be null; every use checks for that first.
     */
    final PurchaseStateListener listener;

    SubscriptionStatusSubscriber(KioskPurchasesManagerImpl presenter, PurchaseStateListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<SubscriptionStatusResponse> result) {
        SubscriptionStatusResponse response = result.body();
        // The body is used without a null check, so a response with no body throws here.
        for (String id : response.getIssueIds()) {
            presenter.grantAccess(id, NoNetworkError.INSTANCE);
        }
        // This is called only after every issue id has been granted access, and before the
        // listener is told.
        presenter.notifyEntitlementGranted();
        if (listener != null) {
            listener.onPurchasesLoaded();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A ForbiddenException leads to notifyListenersUpdated and onPurchasesError; any other
        // error leads to notifyListenersRefreshed and onPurchasesSynchronizationError.
        if (throwable instanceof ForbiddenException) {
            presenter.notifyListenersUpdated();
            if (listener != null) {
                listener.onPurchasesError();
            }
        }
        else {
            presenter.notifyListenersRefreshed();
            if (listener != null) {
                listener.onPurchasesSynchronizationError();
            }
        }
    }
}
