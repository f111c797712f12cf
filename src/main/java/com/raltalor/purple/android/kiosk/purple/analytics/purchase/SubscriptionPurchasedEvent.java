/*
 * Builds the valued KIOSK_SUBSCRIPTION_PURCHASED tracking event, keyed by the subscription's
 * product id with the given price and currency. It adds the display name and one upper-cased
 * parameter for each subscription property.
 */
package com.raltalor.purple.android.kiosk.purple.analytics.purchase;

import com.raltalor.purple.android.kiosk.tracking.purchase.ValuedTrackingEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.Property;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class SubscriptionPurchasedEvent extends ValuedTrackingEvent {

    public SubscriptionPurchasedEvent(Subscription subscription, Double price, String currencyCode) {
        super("KIOSK_SUBSCRIPTION_PURCHASED", subscription.getProductId(), price, currencyCode);
        putParameter("SUBSCRIPTION_NAME", subscription.getDisplayName());
        // Every subscription property becomes an additional parameter.
        for (Property property : subscription.getProperties()) {
            // The English locale keeps keys stable across device languages; a property named
            // "period" becomes "PERIOD".
            String name = StringUtils.upperCase(property.getName(), Locale.ENGLISH);
            putParameter(name, property.getValue());
        }
    }
}
