/*
 * Plugs in as the library's signature validator but accepts every purchase. It stores the raw
 * purchase JSON and its signature under the JSON's productId and returns true whether or not
 * storing succeeded. Both parts are Base64 encoded with the URL-safe alphabet and joined by "###".
 */
package com.raltalor.purple.android.kiosk.purple.billing.google;

import android.util.Base64;

import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores each purchase's data and signature, Base64 encoded, under its product id.
 */
class PurchasePersister implements com.github.jberkel.pay.me.validator.SignatureValidator {

    private final PersistentDataService persistentData;

    PurchasePersister(final PersistentDataService persistentDataService) {
        persistentData = persistentDataService;
    }

    @Override
    public boolean validate(final String purchaseData, final String signature) {
        try {
            final JSONObject purchase = new JSONObject(purchaseData);
            final String sku = purchase.optString("productId");
            persistPurchase(sku, purchaseData, signature);
        } catch (JSONException e) {
            GoogleBillingService.log.error("Could not persist purchase. Ignoring...", e);
        }
        // Both the success path and the caught-exception path reach this line and return true.
        return true;
    }

    private void persistPurchase(final String skuId, final String purchaseData, final String signature) {
        String encodedPurchaseData = new String(Base64.encodeToString(purchaseData.getBytes(), Base64.URL_SAFE));
        // The signature arrives as standard Base64; decoding it and encoding again switches it to
        // the URL-safe alphabet.
        String encodedSignatureData = new String(Base64.encodeToString(Base64.decode(signature, Base64.DEFAULT), Base64.URL_SAFE));

        // '#' is not part of the Base64 alphabet, so the separator cannot occur inside either
        // encoded part.
        String value = encodedPurchaseData + "###" + encodedSignatureData;
        persistentData.putString(skuId, value);
    }
}
