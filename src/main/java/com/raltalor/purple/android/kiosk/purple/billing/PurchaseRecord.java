/*
 * Holds a product id and a purchase type that cannot change after construction. Gson turns these
 * records into the stored JSON list of restored purchases and reads them back.
 */
package com.raltalor.purple.android.kiosk.purple.billing;

import com.google.gson.annotations.SerializedName;

public class PurchaseRecord {

    /**
     * The serialized names fix the JSON keys, so renaming the fields does not break records that
     * were already saved.
     */
    @SerializedName("productId")
    private final String productId;

    @SerializedName("type")
    private final PurchaseType type;

    public PurchaseRecord(String productId, PurchaseType type) {
        this.productId = productId;
        this.type = type;
    }

    public String getProductId() {
        return productId;
    }

    public PurchaseType getPurchaseType() {
        return type;
    }
}
