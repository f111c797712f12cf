/*
 * Callbacks for a purchase request: the item was purchased, or no price was found for it.
 */
package com.raltalor.purple.android.kiosk;

import com.raltalor.purple.android.kiosk.purple.model.database.PurchasableItem;

public interface PurchaseListener {

    void onPurchased(PurchasableItem itemToPurchase);

    void onPriceNotFound(PurchasableItem itemToPurchase);
}
