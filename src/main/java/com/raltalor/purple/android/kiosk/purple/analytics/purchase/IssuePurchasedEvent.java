/*
 * Builds the valued KIOSK_ISSUE_PURCHASED tracking event for a bought issue, keyed by the issue's
 * product id and carrying the price and currency passed in. It adds the issue's and publication's
 * identifiers and names, then one extra parameter for each issue property.
 */
package com.raltalor.purple.android.kiosk.purple.analytics.purchase;

import com.raltalor.purple.android.kiosk.tracking.purchase.ValuedTrackingEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Property;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class IssuePurchasedEvent extends ValuedTrackingEvent {

    public IssuePurchasedEvent(Issue issue, Double price, String currencyCode) {
        super("KIOSK_ISSUE_PURCHASED", issue.getProductId(), price, currencyCode);
        putParameter("ISSUE_ID", issue.getId());
        putParameter("ISSUE_NAME", issue.getDisplayName());
        putParameter("PRODUCT_ID", issue.getProductId());
        putParameter("PUBLICATION_ID", publicationId(issue));
        putParameter("PUBLICATION_NAME", publicationName(issue));
        // Every issue property becomes an additional parameter.
        for (Property property : issue.getProperties()) {
            // Property names become upper-case keys under a fixed English locale, so the key does
            // not change with the device language; a property named "color" is sent as "COLOR".
            String name = StringUtils.upperCase(property.getName(), Locale.ENGLISH);
            putParameter(name, property.getValue());
        }
    }

    private static String publicationName(Issue issue) {
        // Yields null when the issue has no publication, instead of throwing a
        // NullPointerException.
        return issue == null ? null : issue.getPublication() == null ? null : issue.getPublication().getDisplayName();
    }

    private static String publicationId(Issue issue) {
        return issue == null ? null : issue.getPublication() == null ? null : issue.getPublication().getId();
    }
}
