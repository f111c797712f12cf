/*
 * Single subscriber for one product's subscription-status response. On success it marks the
 * product active, grants access to each listed issue, records which product ids cover each issue,
 * and notifies that the status changed. On failure it reports the purchase as failed with an
 * UNKNOWN reason, choosing which product id to report by the error type. It reads and writes maps
 * and sets that the manager owns.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy.BillingListener;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseSuccessEvent;
import com.raltalor.purple.android.kiosk.purple.a.ForbiddenException;
import com.raltalor.purple.android.kiosk.purple.a.UnauthorizedError;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;
import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionStatusResponse;

import java.util.HashSet;
import java.util.Set;

import retrofit2.Response;

import rx.SingleSubscriber;

class ProductStatusSubscriber extends SingleSubscriber<Response<SubscriptionStatusResponse>> {

    final KioskPurchasesManagerImpl presenter;
    final String productId;
    /**
     * This is the purchase event whose own product id is reported for errors other than
     * ForbiddenException.
     */
    final PurchaseSuccessEvent productIdentifier;

    ProductStatusSubscriber(KioskPurchasesManagerImpl presenter, String productId, PurchaseSuccessEvent productIdentifier) {
        this.presenter = presenter;
        this.productId = productId;
        this.productIdentifier = productIdentifier;
    }

    @Override
    public void onSuccess(Response<SubscriptionStatusResponse> response) {
        // The body can be null, for example on a response with no content.
        SubscriptionStatusResponse status = response.body();
        Subscription subscription = (Subscription) presenter.subscriptionsByProductId.get(productId);
        // The product is added to the active set before the null checks, so it is recorded as
        // active even when the subscription or the body is missing.
        presenter.activeSubscriptionIds.add(productId);
        if (subscription != null && status != null) {
            for (String id : status.getIssueIds()) {
                presenter.grantAccess(id, UnauthorizedError.INSTANCE);
                // The set for each issue is created the first time the issue is seen; later
                // products add to the same set, and adding a product twice leaves one entry.
                if (!presenter.subscriptionIdsByIssueId.containsKey(id)) {
                    presenter.subscriptionIdsByIssueId.put(id, new HashSet());
                }
                ((Set) presenter.subscriptionIdsByIssueId.get(id)).add(productId);
            }
            // This notification fires only when both the subscription and the body are present.
            presenter.notifyStatusChanged(productId, status);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A ForbiddenException is reported under the captured productId; any other error is
        // reported under the product id taken from the purchase event.
        if ((throwable instanceof ForbiddenException)) {
            presenter.notifyPurchaseFailed(productId, BillingListener.FailureReason.UNKNOWN);
        }
        else {
            presenter.notifyPurchaseFailed(productIdentifier.getProductId(), BillingListener.FailureReason.UNKNOWN);
        }
    }
}
