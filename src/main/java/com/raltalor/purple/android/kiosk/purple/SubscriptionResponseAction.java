/*
 * Action that gives each status Response to onSubscriptionStatusReceived along with a captured
 * subscription and product id.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

import retrofit2.Response;

import rx.functions.Action1;

final class SubscriptionResponseAction implements Action1 {

    private final KioskPurchasesManagerImpl presenter;
    /**
     * The subscription and product id are fixed at creation, so every response handled by this
     * instance is tied to that one product.
     */
    private final Subscription subscription;
    private final String productId;

    private SubscriptionResponseAction(KioskPurchasesManagerImpl presenter, Subscription subscription, String productId) {
        this.presenter = presenter;
        this.subscription = subscription;
        this.productId = productId;
    }

    public static Action1 create(KioskPurchasesManagerImpl presenter, Subscription subscription, String productId) {
        return new SubscriptionResponseAction(presenter, subscription, productId);
    }

    @Override
    public void call(Object response) {
        // The response is cast to the raw retrofit Response and passed last.
        presenter.onSubscriptionStatusReceived(subscription, productId, (Response) response);
    }
}
