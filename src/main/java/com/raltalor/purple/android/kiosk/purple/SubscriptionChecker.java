/*
 * Gets a product's subscription status from the subscription API and caches successful answers per
 * product. When offline it returns the cached answer instead. Both public entry points add a
 * provider type to the query parameters and then share requestSubscriptionStatus.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.persistence.SecurePersistentDataService;
import com.raltalor.purple.android.kiosk.purple.a.KioskException;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy;
import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionStatusResponse;
import com.raltalor.purple.android.kiosk.purple.service.SubscriptionAPI;

import java.util.Map;

import retrofit2.Response;

import rx.Single;

/**
 * Checks subscription states, falling back to a cached status while offline.
 */
public class SubscriptionChecker {

    private final BillingServiceStrategy billingStrategy;

    private final SecurePersistentDataService persistentData;

    private final ConnectivityService connectivityService;

    private final SubscriptionAPI subscriptionApi;

    public SubscriptionChecker(BillingServiceStrategy billingStrategy, SecurePersistentDataService persistentData,
                               ConnectivityService connectivityService, SubscriptionAPI subscriptionApi) {
        this.billingStrategy = billingStrategy;
        this.persistentData = persistentData;
        this.connectivityService = connectivityService;
        this.subscriptionApi = subscriptionApi;
    }

    /**
     * Requests the subscription status for a product.
     *
     * @param productId    The product id to check.
     * @param assetMapping The request parameters and the provider type.
     * @return A Single with the subscription status.
     */
    public Single<Response<SubscriptionStatusResponse>> fetchSubscriptionStatus(String productId, AssetMapping assetMapping) {
        // Adds providerType to the given mapping's own parameter map, so the caller's map is
        // changed.
        return requestSubscriptionStatus(productId, addProviderType(assetMapping));
    }

    /**
     * Requests the subscription status for a product with the parameters of the billing strategy.
     *
     * @param productId The product id to check.
     * @return A Single with the subscription status.
     */
    public Single<Response<SubscriptionStatusResponse>> loadSubscriptionStatus(String productId) {
        // Unlike fetchSubscriptionStatus, the parameters here come from the billing strategy's
        // parsed receipt. They are sent with providerType and productId added.
        Map<String, String> parameters = billingStrategy.parseReceipt(productId);
        String providerName = billingStrategy.getProviderName();

        AssetMapping assetMapping = new AssetMapping(parameters, providerName);
        Map<String, String> queryParameters = addProviderType(assetMapping);
        // Any productId key that the receipt parameters already contain is overwritten.
        queryParameters.put("productId", productId);

        return requestSubscriptionStatus(productId, queryParameters);
    }

    /**
     * Writes the mapping's name under providerType into its parameter map and returns that same
     * map, not a copy. An existing providerType value is replaced.
     */
    private Map<String, String> addProviderType(AssetMapping assetMapping) {
        assetMapping.parameters.put("providerType", assetMapping.name);
        return assetMapping.parameters;
    }

    /**
     * If there is no connectivity, no request is made and only the cache is used.
     */
    private Single<Response<SubscriptionStatusResponse>> requestSubscriptionStatus(String productId, Map<String, String> parameters) {
        // Without connectivity, fall back to the cached status.
        if (!connectivityService.isConnected()) {
            SubscriptionStatusResponse cachedResponse = loadCachedStatus(productId);
            // A cache miss while offline fails with KioskException's offline error rather than an
            // empty result.
            return cachedResponse != null
                    ? Single.just(Response.success(cachedResponse))
                    : Single.error(KioskException.createOffline());
        } else {
            // The action runs on every response Retrofit delivers, including HTTP error codes,
            // before handleResponse turns error codes into failures.
            Single<Response<SubscriptionStatusResponse>> single = subscriptionApi.checkSubscriptionStatus(parameters)
                    .doOnSuccess(SubscriptionCheckAction.create(this, productId));
            return single.flatMap(SubscriptionChecker::handleResponse);
        }
    }

    /**
     * Only successful responses are written to the cache, so an error response never replaces a
     * cached status.
     */
    void onSubscriptionResponse(String productId, Response<SubscriptionStatusResponse> response) {
        if (response.isSuccessful()) {
            cacheStatus(response.body(), productId);
        }
    }

    /**
     * A 2xx response passes through. A 402 or 403 becomes the forbidden error, and any other code
     * becomes the unknown error; for example, 500 maps to unknown.
     */
    static Single<Response<SubscriptionStatusResponse>> handleResponse(Response<SubscriptionStatusResponse> response) {
        if (response.isSuccessful()) {
            return Single.just(response);
        }
        // Payment required or forbidden
        switch (response.code()) {
            case 402:
            case 403:
                return Single.error(KioskException.createForbidden());
            default:
                return Single.error(KioskException.createUnknown());
        }
    }

    @Nullable
    SubscriptionStatusResponse loadCachedStatus(String productId) {
        // The key is "sub" followed by the product id, so product id "mag1" is stored under
        // "submag1".
        String json = persistentData.getString("sub".concat(productId), null);
        // A missing or empty stored string yields null.
        return !TextUtils.isEmpty(json) ? SubscriptionStatusResponse.fromJson(json) : null;
    }

    void cacheStatus(SubscriptionStatusResponse response, String productId) {
        // Stores the status as JSON under the same key that loadCachedStatus reads, overwriting
        // any earlier value.
        persistentData.putString("sub".concat(productId), response.toJson());
    }

}
