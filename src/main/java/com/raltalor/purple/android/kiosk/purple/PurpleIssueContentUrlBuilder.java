/*
 * Builds the download URL for an issue's content: the content's own URL goes through the request
 * URL builder, then query parameters chosen by the kind of IssuePurchase recorded for the issue
 * are appended. Each purchase type draws credentials from a different source: joined subscription
 * codes, a billing receipt for the covering subscription or for the issue's own product, or an
 * entitlement access token. Any other purchase, including null since instanceof is false for null,
 * adds no parameters. The four collaborators are fixed at construction and only read here.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.net.Uri;
import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.commons.util.UriUtils;
import com.raltalor.purple.android.kiosk.IssuePurchase;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.a.ExpiredError;
import com.raltalor.purple.android.kiosk.purple.a.NoNetworkError;
import com.raltalor.purple.android.kiosk.purple.a.TimeoutError;
import com.raltalor.purple.android.kiosk.purple.a.UnauthorizedError;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.IssueContent;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

import java.util.HashMap;
import java.util.Map;

public class PurpleIssueContentUrlBuilder implements IssueContentUrlBuilder {

    private final KioskPurchasesManager kioskPurchasesManager;

    private final PurpleManagerRequestUrlBuilder requestUrlBuilder;

    private final BillingServiceStrategy billingServiceStrategy;

    private final EntitlementManager entitlementManager;

    public PurpleIssueContentUrlBuilder(KioskPurchasesManager kioskPurchasesManager,
            PurpleManagerRequestUrlBuilder requestUrlBuilder,
            final BillingServiceStrategy billingServiceStrategy,
            final EntitlementManager entitlementManager) {
        this.kioskPurchasesManager = kioskPurchasesManager;
        this.requestUrlBuilder = requestUrlBuilder;
        this.billingServiceStrategy = billingServiceStrategy;
        this.entitlementManager = entitlementManager;
    }

    @Override
    public Uri buildUrl(BaseIssue issue, IssueContent content) {
        // The builder starts from content.getUrl(); parameters are appended only at the end, so
        // each branch just fills the map.
        Uri.Builder urlBuilder = requestUrlBuilder.buildUrl(content.getUrl());
        IssuePurchase issuePurchase = kioskPurchasesManager.getIssuePurchase(issue);
        Map<String, String> parameters;
        if (issuePurchase instanceof ExpiredError) {
            parameters = new HashMap<>();
            // All subscription codes are joined with commas, e.g. codes A1 and B2 give A1,B2, then
            // HTML-encoded, which leaves A1,B2 unchanged because it holds no HTML special
            // characters.
            String receipts = Joiner.on(',').join(kioskPurchasesManager.getSubscriptionCodes());
            parameters.put("receipt", TextUtils.htmlEncode(receipts));
            parameters.put("providerType", "subscriptionCode");

        } else if (issuePurchase instanceof UnauthorizedError) {
            // This branch needs the subscription covering the issue; without one it throws
            // IllegalStateException instead of building a URL with no receipt.
            Subscription subscription = kioskPurchasesManager.getIssueSubscription(issue);
            if (subscription != null) {
                String productId = subscription.getProductId();
                // Receipt parameters come from the billing strategy for the subscription's product
                // id, and that same strategy's provider name is added as providerType.
                parameters = billingServiceStrategy.parseReceipt(productId);
                parameters.put("providerType", billingServiceStrategy.getProviderName());
            } else {
                throw new IllegalStateException("issue is marked as bought via subscription but the subscription info is missing");
            }
        } else if (issuePurchase instanceof NoNetworkError) {
            parameters = new HashMap<>();
            // Here the receipt is the entitlement access token and providerType is fixed to
            // entitlement.
            parameters.put("providerType", "entitlement");
            parameters.put("receipt", entitlementManager.getAccessToken());

        } else if (issuePurchase instanceof TimeoutError) {
            // Unlike the subscription branch, no providerType is added; the parameters are exactly
            // what the billing strategy parses for the issue's own product id.
            parameters = billingServiceStrategy.parseReceipt(issue.getProductId());

        } else {
            // Any other purchase type, or no purchase, gives an empty map, so the URL keeps only
            // what the request builder produced.
            parameters = new HashMap<>();
        }

        UriUtils.appendQueryParameters(urlBuilder, parameters);
        return urlBuilder.build();
    }
}
