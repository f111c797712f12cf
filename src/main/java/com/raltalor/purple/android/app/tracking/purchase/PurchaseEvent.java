package com.raltalor.purple.android.app.tracking.purchase;

import com.raltalor.purple.android.app.tracking.TrackingEvent;

/**
 * <p/>
 * Model representing essential purchase data.
 */
public interface PurchaseEvent extends TrackingEvent {

    /**
     * Order ID.
     * @return transaction id of this purchase
     */
    String getTransactionId();

    /**
     * Total purchase value.
     * @return transaction amount of this purchase
     */
    Double getAmount();

    /**
     * ISO 4217 code
     * @return currency code of this purchase
     */
    String getCurrencyCode();

}
