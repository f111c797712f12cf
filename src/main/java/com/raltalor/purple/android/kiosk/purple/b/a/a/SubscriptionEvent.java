/*
 * Base for subscription tracking events. Its constructor names the event, puts the subscription's
 * id, display name and product id, then adds every subscription property under its name
 * upper-cased with English rules.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.tracking.action.SimpleTrackingEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.Property;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

import org.apache.commons.lang3.StringUtils;

import java.util.Locale;

public abstract class SubscriptionEvent extends SimpleTrackingEvent {

    protected SubscriptionEvent(String name, Subscription subscription) {
        super(name);
        putParameter("SUBSCRIPTION_ID", subscription.getId());
        putParameter("SUBSCRIPTION_NAME", subscription.getDisplayName());
        putParameter("PRODUCT_ID", subscription.getProductId());
        // Properties are put after the fixed keys, so a property named product_id is put under the
        // same PRODUCT_ID key.
        for (Property property : subscription.getProperties()) {
            putParameter(StringUtils.upperCase(property.getName(), Locale.ENGLISH), property.getValue());
        }
    }

}
