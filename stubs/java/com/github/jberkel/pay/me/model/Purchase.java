// Stand-in written for this project: the in-app billing helper (pay-me) is not served by any registry. No store is behind it: it answers "unpaid".
package com.github.jberkel.pay.me.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: the item type, the signed purchase JSON (with its
 * productId) and its signature. In this stand-in purchases exist only when a test sets one through
 * {@link com.github.jberkel.pay.me.IabHelper#setTestPurchase(Purchase)}.
 */
public class Purchase {

    private final ItemType itemType;

    private final String originalJson;

    private final String signature;

    private final String sku;

    public Purchase(ItemType itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        // Only productId is read; the library also parses order id and token.
        this.sku = new JSONObject(jsonPurchaseInfo).getString("productId");
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "): " + originalJson;
    }
}
