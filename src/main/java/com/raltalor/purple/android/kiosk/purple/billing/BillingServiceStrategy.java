package com.raltalor.purple.android.kiosk.purple.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Interface for handling the necessary calls for in-app billing.
 */
public interface BillingServiceStrategy {

    /**
     * Callback for notifying the application that the billing service has been initialized or purchased.
     */
    interface BillingListener {

        /**
         * Coarse purchase failure categories; any result that is not a cancel or unavailable
         * billing maps to UNKNOWN.
         */
        enum FailureReason {

            CANCELLED,

            BILLING_UNAVAILABLE,

            UNKNOWN
        }

        /**
         * Called after the billing service is initialized. This does not mean the billing service is
         * <code>ready</code> at this point. The parameter decides if the service is ready.
         *
         * @param success whether the billing service was successfully initialized.
         */
        void onSetupFinished(boolean success);

        /**
         * Called after the billing service successfully purchased a product.
         *
         * @param state the event describing the purchased product
         * @see Issue#getProductId()
         * @see Subscription#getProductId()
         */
        void onPurchaseSuccess(PurchaseSuccessEvent state);

        /**
         * Called after the billing service failed to purchase a product.
         *
         * @param failureReason the reason why the purchase failed.
         */
        void onPurchaseFailure(String productId, FailureReason failureReason);
    }

    /**
     * Called by the application when it initializes the billing service.
     */
    void initialize(Context context, BillingListener listener);

    /**
     * Called when an Activity returns its result.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Obtain product's price.
     *
     * @param productId     The product identifier (SKU)
     * @param priceListener The callback triggered when all prices are obtained.
     * @see Issue#getProductId()
     * @see Subscription#getProductId()
     */
    void getPrice(String productId, PurchaseKind purchaseKind, PriceListener priceListener);

    /**
     * Obtain products prices.
     *
     * @param productIds    A list of product identifiers (SKUs)
     * @param priceListener The callback triggered when all prices are obtained.
     * @see Issue#getProductId()
     * @see Subscription#getProductId()
     */
    void getPrices(List<String> productIds, PurchaseKind purchaseKind, PriceListener priceListener);

    /**
     * Restore previous purchases.
     */
    Observable<PurchaseRecord> observePurchases();

    /**
     * Start a flow to purchase an issue in-app.
     *
     * @param productId The identifier of the product (SKU)
     * @param activity  The activity asking to purchase
     * @see Issue#getProductId()
     */
    void purchase(Activity activity, String productId);

    /**
     * Start a flow to purchase a subscription in-app.
     *
     * @param productId The identifier of the subscription (SKU)
     * @param activity  The activity asking to purchase
     * @see Subscription#getProductId()
     */
    void purchaseSubscription(Activity activity, String productId);

    /**
     * Obtain the receipt of an issue's purchase
     *
     * @param productId The identifier of the product (SKU)
     * @see Issue#getProductId()
     */
    Map<String, String> parseReceipt(String productId);

    /**
     * @return the vendor's name (e.g. <code>google</code>).
     */
    String getProviderName();
}
