package com.raltalor.purple.android.kiosk.tracking.purchase;

import com.raltalor.purple.android.app.tracking.BaseTrackingEvent;
import com.raltalor.purple.android.kiosk.tracking.valued.ValuedEvent;

/**
 * Base of the kiosk's purchase events: a name, the purchased item's identifier (its product id)
 * as the transaction id, the price and the currency.
 */
public abstract class ValuedTrackingEvent extends BaseTrackingEvent implements ValuedEvent {

    private final String transactionId;

    /**
     * Boxed, so it may be null.
     */
    private final Double amount;

    private final String currencyCode;

    /**
     * Stores the values unchecked. transactionId is the purchased item's product id, so two
     * purchases of one item share it.
     */
    protected ValuedTrackingEvent(final String name, final String transactionId, final Double amount,
                                  final String currencyCode) {
        super(name);
        this.transactionId = transactionId;
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    @Override
    public String getTransactionId() {
        return this.transactionId;
    }

    @Override
    public Double getAmount() {
        return this.amount;
    }

    @Override
    public String getCurrencyCode() {
        return this.currencyCode;
    }

}
