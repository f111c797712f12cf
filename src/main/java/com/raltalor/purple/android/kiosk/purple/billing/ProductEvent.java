package com.raltalor.purple.android.kiosk.purple.billing;

/**
 * An event related to a product. All products are identified by their identifiers.
 */
public abstract class ProductEvent {

    /**
     * Identifier (SKU) shared by all product events; fixed at construction.
     */
    protected final String productId;

    public ProductEvent(String productId) {
        this.productId = productId;
    }

    /**
     * @see Issue#getProductId()
     * @see Subscription#getProductId()
     */
    public String getProductId() {
        return productId;
    }
}
