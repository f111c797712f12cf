/*
 * Contract for kiosk billing. It starts purchases and subscriptions from an Activity, restores
 * them, and tells whether issues are available, purchased or covered by a subscription. It also
 * redeems or validates subscription codes. Results arrive through PurchaseListener and
 * PurchaseStateListener callbacks, handleActivityResult, and RxJava Completable and Observable
 * streams.
 */
package com.raltalor.purple.android.kiosk;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.Pair;

import com.raltalor.purple.android.kiosk.purple.billing.ProductDetails;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.PurchasableItem;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;
import com.raltalor.purple.android.kiosk.subscriptions.SubscriptionCodeResult;

import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import rx.Completable;
import rx.Observable;

public interface KioskPurchasesManager {

    Set<String> getSubscriptionCodes();

    @Nullable
    Subscription getSubscription(String productId);

    @Nullable
    Subscription getIssueSubscription(BaseIssue issue);

    /**
     * Outcome is reported to the listener as either a purchase or a missing price.
     */
    void purchaseItem(PurchasableItem item, PurchaseListener listener);

    void startPurchase(Activity activity, String productId);

    void startSubscription(Activity activity, String productId);

    void restorePurchases();

    void restoreSubscription(String productId);

    /**
     * Takes the same three values as Activity.onActivityResult.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data);

    Completable purchaseKiosk(Kiosk kiosk);

    void init();

    /**
     * The kiosk screen goes away: notifications that were not delivered yet are dropped.
     */
    void release();

    void addStateListener(PurchaseStateListener listener);

    void notifyStateListener(PurchaseStateListener listener);

    void removeStateListener(PurchaseStateListener listener);

    /**
     * Emits pairs of a purchasable item and its product details for the given subscriptions.
     */
    Observable<Pair<PurchasableItem, ProductDetails>> observeSubscriptionPurchases(List<Subscription> subscriptions);

    boolean isIssueAvailable(BaseIssue issue);

    boolean isIssuePurchased(BaseIssue issue);

    IssuePurchase getIssuePurchase(BaseIssue issue);

    boolean isSubscribed(String productId);

    void removeSubscription(String productId);

    /**
     * Both code methods take a set of codes and report asynchronously as a stream of
     * SubscriptionCodeResult values.
     */
    Observable<SubscriptionCodeResult> redeemSubscriptionCodes(Set<String> mSubscriptionCodes);

    Observable<SubscriptionCodeResult> validateSubscriptionCodes(Set<String> mSubscriptionCodes);
}
