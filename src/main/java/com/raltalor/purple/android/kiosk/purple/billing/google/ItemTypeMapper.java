package com.raltalor.purple.android.kiosk.purple.billing.google;

import com.github.jberkel.pay.me.model.ItemType;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseKind;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseType;

/**
 * Maps {@link com.github.jberkel.pay.me.model.ItemType} to purple tools native
 * {@link com.raltalor.purple.android.kiosk.purple.billing.PurchaseType} and {@link PurchaseKind}.
 */
public final class ItemTypeMapper {

    private ItemTypeMapper() {
        // util class
    }

    /**
     * Map {@link com.github.jberkel.pay.me.model.ItemType} to {@link com.raltalor.purple.android.kiosk.purple.billing.PurchaseType}.
     *
     * @param type {@link com.github.jberkel.pay.me.model.ItemType} to be mapped
     * @return instance of {@link PurchaseType}, else {@link PurchaseType#UNKNOWN}
     */
    public static PurchaseType toPurchaseType(final ItemType type) {
        // A null type throws NullPointerException in the switch rather than mapping to UNKNOWN.
        final PurchaseType purchaseType;
        switch (type) {
            case INAPP:
                purchaseType = PurchaseType.SINGLE_PURCHASE;
                break;
            case SUBS:
                purchaseType = PurchaseType.SUBSCRIPTION;
                break;
            default:
                purchaseType = PurchaseType.UNKNOWN;
                break;
        }
        return purchaseType;
    }

    /**
     * Map {@link com.github.jberkel.pay.me.model.ItemType} to {@link PurchaseKind}.
     *
     * @param type {@link com.github.jberkel.pay.me.model.ItemType} to be mapped
     * @return instance of {@link PurchaseKind}, else null
     */
    public static PurchaseKind toPurchaseKind(final ItemType type) {
        // Unlike toPurchaseType, unmapped types give null here, so callers must handle null. A
        // null type throws NullPointerException.
        PurchaseKind kind;
        switch (type) {
            case INAPP:
                kind = PurchaseKind.INAPP;
                break;
            case SUBS:
                kind = PurchaseKind.SUBSCRIPTION;
                break;
            default:
                kind = null;
                break;
        }
        return kind;
    }
}
