/*
 * Reports a completed purchase by product id and an optional purchase kind. The kind stays null
 * when the event is built from the id alone, and equality, hashing and toString all use only the
 * kind.
 */
package com.raltalor.purple.android.kiosk.purple.billing;

/**
 * An event fired when a purchase was successfully made.
 */
public class PurchaseSuccessEvent extends ProductEvent {

    private final PurchaseKind purchaseKind;

    public PurchaseSuccessEvent(String productId) {
        this(productId, null);
    }

    public PurchaseSuccessEvent(String productId, PurchaseKind purchaseKind) {
        super(productId);
        this.purchaseKind = purchaseKind;
    }

    public PurchaseKind getPurchaseKind() {
        return purchaseKind;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        PurchaseSuccessEvent that = (PurchaseSuccessEvent) other;

        // Two events for different products but the same kind compare equal, because productId
        // plays no part in equals.
        if (purchaseKind != that.purchaseKind) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null kind hashes to 0, and events that are equal get the same hash.
        return purchaseKind != null ? purchaseKind.hashCode() : 0;
    }

    @Override
    public String toString() {
        return String.format("OnPurchaseSuccessEvent{mPurchaseKind=%s}", purchaseKind);
    }
}
