// Stand-in written for this project: the in-app billing helper (pay-me) is not served by any registry. No store is behind it: it answers "unpaid".
package com.github.jberkel.pay.me.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a store query found: product details and owned purchases, keyed by product id.
 */
public class Inventory {

    private final Map<String, SkuDetails> skuMap = new LinkedHashMap<>();

    private final Map<String, Purchase> purchaseMap = new LinkedHashMap<>();

    /**
     * Always empty here: nothing adds product details.
     */
    public Collection<SkuDetails> getSkuDetails() {
        return new ArrayList<>(skuMap.values());
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(purchaseMap.values());
    }

    public void addPurchase(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }
}
