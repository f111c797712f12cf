/*
 * Keeps an in-memory record of which kiosk issues the user may open, and drives the ways of
 * gaining that access: store purchases and subscriptions through the billing strategy,
 * subscription codes held in persistent storage, and an entitlement login. purchaseKiosk rebuilds
 * the product and issue indexes from a Kiosk and then runs the code, store-purchase and
 * entitlement status checks. When a status response arrives, those checks add access markers per
 * issue. Queries such as isIssuePurchased and resolveAccess read those markers. As the billing
 * listener, the class also receives purchase outcomes, then grants access, tracks the event and
 * tells PurchaseStateListeners through notify methods that post to the main thread.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.gson.Gson;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.kiosk.IssuePurchase;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.PurchaseListener;
import com.raltalor.purple.android.kiosk.PurchaseStateListener;
import com.raltalor.purple.android.kiosk.purple.a.ExpiredError;
import com.raltalor.purple.android.kiosk.purple.a.ForbiddenException;
import com.raltalor.purple.android.kiosk.purple.a.NoNetworkError;
import com.raltalor.purple.android.kiosk.purple.a.NotFoundError;
import com.raltalor.purple.android.kiosk.purple.a.TimeoutError;
import com.raltalor.purple.android.kiosk.purple.a.UnauthorizedError;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssuePurchaseCancelledEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssuePurchasedEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.SubscriptionCodeActivatedEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.SubscriptionCodeDeactivatedEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.SubscriptionPurchaseCancelledEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.SubscriptionPurchasedEvent;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy.BillingListener;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy.BillingListener.FailureReason;
import com.raltalor.purple.android.kiosk.purple.billing.ProductDetails;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseKind;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseRecord;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseSuccessEvent;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseType;
import com.raltalor.purple.android.kiosk.purple.entitlement.EmptyEntitlementPlaceholder;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementSubscription;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.model.database.PurchasableItem;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;
import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionStatusResponse;
import com.raltalor.purple.android.kiosk.purple.subscriptions.CodeSubscription;
import com.raltalor.purple.android.kiosk.subscriptions.SubscriptionCodeResult;

import de.psdev.asyncotto.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Response;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Emitter;
import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The constructor registers this object as the billing listener, so purchase outcomes arrive
 * through onPurchaseSuccess and onPurchaseFailure. The index maps below are plain hash maps that
 * applyKiosk empties and rebuilds.
 */
public class KioskPurchasesManagerImpl implements KioskPurchasesManager, BillingListener {

    static final Logger logger = LoggerFactory.getLogger(KioskPurchasesManagerImpl.class);

    /**
     * Handler on the main looper. Every notify method posts through it, and release drops whatever
     * it has not yet run.
     */
    private final Handler mainHandler;

    /**
     * Its feature switches are checked before the code and entitlement status checks are built.
     */
    private final KioskConfigurationManager configurationManager;

    private final BillingServiceStrategy billingStrategy;

    /**
     * Performs the status requests for codes, entitlement and store subscriptions, and also
     * supplies the cached code status that deactivateCodes reads.
     */
    private final SubscriptionChecker subscriptionChecker;

    private final PersistentDataService persistentDataService;

    private final EntitlementManager entitlementManager;

    private final EventBus eventBus;

    private final Gson gson;

    /**
     * Access markers per issue id. In this class the marker tells the source: NotFoundError for
     * paid issues of a free-consumable publication, TimeoutError for single in-app purchases,
     * ExpiredError for subscription codes, NoNetworkError for entitlement and UnauthorizedError
     * for other subscriptions. A set lets several sources coexist, and revoking one leaves the
     * others.
     */
    private final Map<String, Set<IssuePurchase>> accessByIssueId;

    /**
     * Issue ids sold under each store product id, filled by applyKiosk. grantAccessToIssues
     * unlocks all of them when that product is bought, and several issues may share one product
     * id.
     */
    private final Map<String, List<String>> issueIdsByProductId;

    /**
     * The same paid issues as PurchasableItems per product id, used only to track purchases and
     * cancellations.
     */
    private final Map<String, List<PurchasableItem>> itemsByProductId;

    // product id to subscription
    final Map<String, Subscription> subscriptionsByProductId;

    // issue id to the product ids of the subscriptions granting access
    final Map<String, Set<String>> subscriptionIdsByIssueId;

    /**
     * Store price details cached by startPurchase and startSubscription and read when a successful
     * purchase is tracked. applyKiosk clears it.
     */
    private final Map<String, ProductDetails> pricesByProductId;

    /**
     * Product ids whose status response was valid, read by isSubscribed. For code subscriptions
     * the id is the comma-joined code list.
     */
    final Set<String> activeSubscriptionIds;

    /**
     * Copy-on-write, so a notify method can copy it while listeners are added or removed. Adding a
     * listener twice has no effect.
     */
    private final Set<PurchaseStateListener> listeners;

    /**
     * May be null, and every tracking call below is guarded for that.
     */
    @Nullable
    private final KioskTrackingService trackingService;

    public KioskPurchasesManagerImpl(final Context androidContext,
                                     final KioskConfigurationManager kioskConfigurationManager,
                                     final BillingServiceStrategy billingInteractor,
                                     final SubscriptionChecker subscriptionChecker,
                                     final PersistentDataService persistentDataService,
                                     final EntitlementManager entitlementManager,
                                     final EventBus eventBus,
                                     @Nullable final KioskTrackingService trackingService) {
        configurationManager = kioskConfigurationManager;
        billingStrategy = billingInteractor;
        this.subscriptionChecker = subscriptionChecker;
        this.persistentDataService = persistentDataService;
        this.entitlementManager = entitlementManager;
        this.eventBus = eventBus;
        this.trackingService = trackingService;
        gson = new Gson();
        mainHandler = new Handler(Looper.getMainLooper());
        accessByIssueId = new HashMap<>();
        issueIdsByProductId = new HashMap<>();
        itemsByProductId = new HashMap<>();
        subscriptionsByProductId = new HashMap<>();
        subscriptionIdsByIssueId = new HashMap<>();
        pricesByProductId = new HashMap<>();
        activeSubscriptionIds = new HashSet<>();
        listeners = new CopyOnWriteArraySet<>();
        // Registers this object with the billing strategy before the legacy codes are migrated.
        billingInteractor.initialize(androidContext, this);

        // After its first run the old keys are gone, so a later construction finds nothing to
        // move.
        migrateLegacyCodes();
    }

    @Override
    public Completable purchaseKiosk(final Kiosk kiosk) {
        // applyKiosk runs only when the returned Completable is subscribed. It clears every index
        // first, so any access granted before that moment is discarded.
        final Completable purchaseCheckCompletable = Completable.create(subscriber -> applyKiosk(kiosk, subscriber));
        final Action1<Throwable> logErrorCall = error -> logger.error("Error: {}", error.getMessage(), error);

        // Each status source logs and swallows its own error, so one failing check neither stops
        // the others nor fails the whole refresh.
        final Completable codesCompletable = createSubscriptionCodeCompletable()
                .doOnError(logErrorCall).onErrorComplete();
        final Completable purchasesCompletable = createPurchaseCompletable()
                .doOnError(logErrorCall).onErrorComplete();
        final Completable entitlementCompletable = createEntitlementCompletable()
                .doOnError(logErrorCall).onErrorComplete();

        // A failure of the login refresh is swallowed without logging.
        final Completable merged = Completable.merge(codesCompletable, purchasesCompletable,
                entitlementCompletable, entitlementManager.refreshLogin()
                .toCompletable().onErrorComplete());

        // Completes once the kiosk is applied and all four sources finish. Listeners then get
        // onSubscriptionsLoaded on the main thread through notifyListenersRefreshed.
        return Completable.merge(purchaseCheckCompletable, merged).
                observeOn(AndroidSchedulers.mainThread()).
                doOnCompleted(this::notifyListenersRefreshed);
    }

    /**
     * Rebuilds the indexes from the kiosk and completes the subscriber synchronously. Access and
     * subscription state start empty here, so store, code and entitlement access return only
     * through the status checks or purchases that follow.
     */
    void applyKiosk(final Kiosk kiosk, final CompletableSubscriber subscriber) {
        accessByIssueId.clear();
        issueIdsByProductId.clear();
        itemsByProductId.clear();
        subscriptionsByProductId.clear();
        subscriptionIdsByIssueId.clear();
        pricesByProductId.clear();
        activeSubscriptionIds.clear();

        // Registers each subscription by product id. A later subscription with the same id
        // replaces the earlier one.
        for (final Publication publication : kiosk.getPublications()) {
            for (final Subscription subscription : publication.getSubscriptions()) {
                subscriptionsByProductId.put(subscription.getProductId(), subscription);
            }
        }

        // Resets the tracked features to false. The status checks and the trial loop below set
        // them back to true where they apply.
        if (trackingService != null) {
            trackingService.trackFeature("HAS_ACTIVE_SUBSCRIPTION_CODE", false);
            trackingService.trackFeature("HAS_ACTIVE_SUBSCRIPTION", false);
            trackingService.trackFeature("HAS_ACTIVE_TRIAL", false);
        }

        for (final Publication publication : kiosk.getPublications()) {
            final boolean freeConsumable = publication.isFreeConsumable();

            // Only paid issues are indexed. isIssuePurchased treats unpaid issues as purchased, so
            // they need no entry.
            for (final Issue issue : publication.getIssues()) {
                if (issue.isPaid()) {
                    if (issue.hasProductId()) {
                        final String productId = issue.getProductId();

                        // Example: issues X and Y both with product id P give P -> [X, Y], and a
                        // purchase of P then unlocks both.
                        if (!issueIdsByProductId.containsKey(productId)) {
                            issueIdsByProductId.put(productId, new ArrayList<>());
                        }

                        issueIdsByProductId.get(productId).add(issue.getIssueId());

                        if (!itemsByProductId.containsKey(productId)) {
                            itemsByProductId.put(productId, new ArrayList<>());
                        }

                        itemsByProductId.get(productId).add(issue);
                    }

                    // Paid issues of a free-consumable publication get the NotFoundError marker
                    // whether or not they have a product id, and that marker has top priority in
                    // resolveAccess.
                    if (freeConsumable) {
                        grantAccess(issue.getIssueId(), NotFoundError.INSTANCE);

                        if (trackingService != null) {
                            trackingService.trackFeature("HAS_ACTIVE_TRIAL", true);
                        }
                    }
                }
            }
        }

        subscriber.onCompleted();
    }

    @Override
    public @Nullable IssuePurchase getIssuePurchase(final BaseIssue issue) {
        return resolveAccess(issue.getId());
    }

    /**
     * Picks one marker by fixed priority: NotFoundError, UnauthorizedError, TimeoutError,
     * NoNetworkError, ExpiredError. Example: an issue holding {ExpiredError, TimeoutError}
     * resolves to TimeoutError. It returns null for an unknown issue and for one whose set was
     * emptied by revocation.
     */
    @Nullable
    public IssuePurchase resolveAccess(final String issueId) {
        if (accessByIssueId.containsKey(issueId)) {
            final Set<IssuePurchase> access = accessByIssueId.get(issueId);

            if (access.contains(NotFoundError.INSTANCE)) {
                return NotFoundError.INSTANCE;
            } else if (access.contains(UnauthorizedError.INSTANCE)) {
                return UnauthorizedError.INSTANCE;
            } else if (access.contains(TimeoutError.INSTANCE)) {
                return TimeoutError.INSTANCE;
            } else if (access.contains(NoNetworkError.INSTANCE)) {
                return NoNetworkError.INSTANCE;
            } else if (access.contains(ExpiredError.INSTANCE)) {
                return ExpiredError.INSTANCE;
            }
        }

        return null;
    }

    /**
     * Unpaid issues always count as purchased. Paid ones need any marker that resolveAccess finds.
     */
    @Override
    public boolean isIssuePurchased(final BaseIssue issue) {
        return !issue.isPaid() || getIssuePurchase(issue) != null;
    }

    /**
     * Unlocked issues are always available. Locked ones need the entitlement marker that
     * hasEntitlement checks, so store or code access alone does not make a locked issue available.
     */
    @Override
    public boolean isIssueAvailable(final BaseIssue issue) {
        return !issue.isLocked() || hasEntitlement(issue);
    }

    /**
     * Starts no store purchase. It only loads the item's price through loadPrices and reports it
     * to the listener.
     */
    @Override
    public void purchaseItem(final PurchasableItem item, final PurchaseListener listener) {
        loadPrices(Collections.singletonList(item), listener);
    }

    /**
     * Items with no product id, or whose formatted price is already set, go to onPurchased at
     * once. The rest are priced in one request. Items sharing a product id collapse to the last
     * one put in the map, so the earlier ones get no callback.
     */
    public void loadPrices(final List<PurchasableItem> items, final PurchaseListener listener) {
        final HashMap<String, PurchasableItem> priceItems = new HashMap<>();

        for (final PurchasableItem item : items) {
            if (item.hasProductId() && TextUtils.isEmpty(item.getFormattedPrice())) {
                priceItems.put(item.getProductId(), item);
            } else {
                listener.onPurchased(item);
            }
        }

        final List<String> productIds = new ArrayList<>(priceItems.keySet());

        // Asks for SUBSCRIPTION prices even for issue items. The billing strategy is still called
        // when no product ids remain.
        billingStrategy.getPrices(productIds, PurchaseKind.SUBSCRIPTION, detailsById -> {
            for (final String productId : productIds) {
                final PurchasableItem item = priceItems.get(productId);
                final ProductDetails details = (ProductDetails) detailsById.get(productId);

                // A product missing from the reply goes to onPriceNotFound. A found price is
                // written into the item before onPurchased.
                if (details == null) {
                    listener.onPriceNotFound(item);
                } else {
                    item.setPrice(details.getPrice());
                    item.setFormattedPrice(details.getLocalizedPrice());
                    item.setCurrency(details.getCurrencyCode());
                    listener.onPurchased(item);
                }
            }
        });
    }

    /**
     * defer makes each subscriber start its own price request.
     */
    @Override
    public Observable<Pair<PurchasableItem, ProductDetails>> observeSubscriptionPurchases(final List<Subscription> subscriptions) {
        return Observable.defer(() -> fetchPricesFor(subscriptions));
    }

    /**
     * Gathers all product ids into one list, so a single getPrices call covers every subscription.
     */
    Observable fetchPricesFor(final List<Subscription> subscriptions) {
        return Observable.from(subscriptions).
                map(Subscription::getProductId).toList().
                flatMap(productIds -> createPriceObservable(subscriptions, productIds));
    }

    /**
     * BUFFER holds the emitted pairs until the subscriber requests them, because the billing
     * callback pushes them all in one go.
     */
    Observable createPriceObservable(final List<Subscription> subscriptions,
                                     final List<String> productIds) {
        return Observable.fromEmitter(
                emitter -> requestPrices(productIds, subscriptions, emitter),
                Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Emits one pair per subscription in input order, then completes. When no details came back
     * for a product, the pair's second value is null and the item's price is left unchanged. Items
     * are updated in place.
     */
    void requestPrices(final List<String> productIds,
                       final List<Subscription> subscriptions, final Emitter emitter) {
        billingStrategy.getPrices(productIds, PurchaseKind.SUBSCRIPTION, detailsById -> {
            for (final PurchasableItem item : subscriptions) {
                final ProductDetails details = (ProductDetails) detailsById.get(item.getProductId());

                if (details != null) {
                    item.setPrice(details.getPrice());
                    item.setFormattedPrice(details.getLocalizedPrice());
                    item.setCurrency(details.getCurrencyCode());
                }

                emitter.onNext(Pair.create(item, details));
            }

            emitter.onCompleted();
        });
    }

    /**
     * The store purchase is launched only from the price callback, so the price details are cached
     * before the purchase for later tracking. An empty product id only logs a warning.
     */
    @Override
    public void startPurchase(final Activity activity, final String productId) {
        if (TextUtils.isEmpty(productId)) {
            logger.warn("Cannot start purchase flow for empty product id");
        } else {
            billingStrategy.getPrice(productId, PurchaseKind.INAPP,
                    detailsById -> onInAppPricesLoaded(activity, productId, detailsById));
        }
    }

    /**
     * putAll merges into the cache, so entries for other products stay until the next applyKiosk.
     */
    void onInAppPricesLoaded(final Activity activity, final String productId, final Map pricesById) {
        pricesByProductId.putAll(pricesById);
        billingStrategy.purchase(activity, productId);
    }

    /**
     * Follows the same order as startPurchase, but with SUBSCRIPTION prices and the subscription
     * purchase flow.
     */
    @Override
    public void startSubscription(final Activity activity, final String productId) {
        logger.debug("subscribe[activity={}, productId={}]", activity, productId);

        if (TextUtils.isEmpty(productId)) {
            logger.warn("Cannot start subscribe flow for empty product id");
        } else {
            billingStrategy.getPrice(productId, PurchaseKind.SUBSCRIPTION,
                    detailsById -> onSubscriptionPricesLoaded(activity, productId, detailsById));
        }
    }

    void onSubscriptionPricesLoaded(final Activity activity, final String productId, final Map pricesById) {
        pricesByProductId.putAll(pricesById);
        billingStrategy.purchaseSubscription(activity, productId);
    }

    /**
     * Passes the result to the billing strategy. This object is that strategy's registered
     * listener, so any outcome it reports reaches onPurchaseSuccess or onPurchaseFailure.
     */
    @Override
    public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        billingStrategy.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void init() {
    }

    /**
     * Drops notifications that are queued but not yet run. Listeners stay registered.
     */
    @Override
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void addStateListener(final PurchaseStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeStateListener(final PurchaseStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Treats the receipt as one subscription code and activates it together with the stored ones.
     */
    @Override
    public void restoreSubscription(final String receipt) {
        activateSubscriptionCodes(Collections.singleton(receipt));
    }

    /**
     * The caller gets no result. Listeners are told inside verifySubscriptionCodes, and the
     * handler here only logs the error and ends the stream.
     */
    public void activateSubscriptionCodes(final Set<String> codes) {
        validateSubscriptionCodes(codes).
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                onErrorResumeNext(error -> {
                    logger.warn("Failed to activate subscription codes: {}, e: {}", codes, error.getMessage());
                    return Observable.empty();
                }).subscribe();
    }

    /**
     * defer reads the stored codes when the Observable is subscribed, not when it is built.
     */
    @Override
    public Observable<SubscriptionCodeResult> validateSubscriptionCodes(final Set<String> codes) {
        return Observable.defer(() -> verifySubscriptionCodes(codes));
    }

    /**
     * Sends the union of stored and new codes as one comma-joined receipt, so one response covers
     * them all. Example: stored {A} plus new {B} gives the receipt "A,B" or "B,A", since HashSet
     * order is not fixed. On success it emits SubscriptionCodeResult.success after
     * onCodeStatusResponse has run.
     */
    Observable verifySubscriptionCodes(final Set<String> codes) {
        final Set<String> allCodes = new HashSet<>(getSubscriptionCodes());

        allCodes.addAll(codes);

        final String receipt = Joiner.on(',').join(allCodes);
        final Map<String, String> data = new HashMap<>(1);
        data.put("receipt", receipt);
        final AssetMapping mapping = new AssetMapping(data, "subscriptionCode");

        // Errors go to handleCodeError first and then still reach the subscriber.
        return subscriptionChecker.fetchSubscriptionStatus("subscriptionCode", mapping).toObservable().
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                doOnNext(response -> onCodeStatusResponse(allCodes, codes, response)).
                doOnError(this::handleCodeError).
                map(response -> SubscriptionCodeResult.success());
    }

    /**
     * Drops the codes that the response lists as invalid. If none remain, it clears storage and
     * reports failure. Otherwise it grants code access and saves the remaining codes. Example:
     * allCodes {A, B} with invalid part "B" saves {A}.
     */
    void onCodeStatusResponse(final Set<String> allCodes,
                              final Set<String> newCodes,
                              final Response<SubscriptionStatusResponse> response) {
        final SubscriptionStatusResponse status = response.body();

        if (status != null &&
                status.getInvalidReceiptPart() != null) {
            // The invalid part is split on commas, matching how the receipt was joined.
            allCodes.removeAll(Splitter.on(',').splitToList(status.getInvalidReceiptPart()));
        }

        // Saving the empty set wipes every stored code, including ones that were accepted earlier.
        if (allCodes.isEmpty()) {
            saveSubscriptionCodes(allCodes);
            notifyStatusError();
        } else {
            // With a null body no issue is granted, but the remaining codes are still saved and
            // listeners still hear of activation.
            if (status != null) {
                for (final String issueId : status.getAvailableIssues()) {
                    grantAccess(issueId, ExpiredError.INSTANCE);
                }
            }

            if (trackingService != null) {
                // Tracks every code the caller passed in, whether or not the response rejected it.
                for (final String activeCode : newCodes) {
                    trackingService.trackIssueView(new SubscriptionCodeActivatedEvent(activeCode));
                }

                // The feature reflects whether the caller passed any codes, not how many remain.
                trackingService.trackFeature("HAS_ACTIVE_SUBSCRIPTION_CODE", !newCodes.isEmpty());
            }

            saveSubscriptionCodes(allCodes);
            notifyCodesActivated();
        }
    }

    /**
     * A ForbiddenException becomes onSubscriptionCodeFailed. Any other error becomes
     * onUnexpectedServerError.
     */
    void handleCodeError(final Throwable error) {
        if (error instanceof ForbiddenException) {
            notifyStatusError();
        } else {
            notifyGenericError();
        }
    }

    /**
     * Passes the given id as a code to redeemSubscriptionCodes, so it is removed from the stored
     * code set. Errors are logged and dropped.
     */
    @Override
    public void removeSubscription(final String productId) {
        redeemSubscriptionCodes(Collections.singleton(productId)).
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                onErrorResumeNext(error -> {
                    logger.warn("Failed to deactivate subscription code: {}, e: {}", productId, error.getMessage());
                    return Observable.empty();
                }).subscribe();
    }

    @Override
    public Observable<SubscriptionCodeResult> redeemSubscriptionCodes(final Set<String> codes) {
        return Observable.defer(() -> deactivateCodes(codes));
    }

    /**
     * With no stored codes this succeeds at once, without tracking. Otherwise it removes the tags
     * from the stored set, withdraws the code marker from the issues in the cached code status and
     * saves the rest. It then re-checks the remaining codes so their issues are granted again.
     */
    Observable deactivateCodes(final Set<String> tags) {
        final Observable observable;

        if (!hasSubscriptionCodes()) {
            observable = Observable.just(SubscriptionCodeResult.success());
        } else {
            // getSubscriptionCodes returns a fresh set, so removing tags does not touch storage
            // until saveSubscriptionCodes below.
            final Set<String> codes = getSubscriptionCodes();
            codes.removeAll(tags);

            final SubscriptionStatusResponse status =
                    subscriptionChecker.loadCachedStatus("subscriptionCode");

            // The cached status belongs to the combined receipt, so revocation covers the issues
            // of all codes, not only the removed ones. The re-check below grants the remaining
            // codes' issues again.
            if (status != null) {
                for (final String issueId : status.getAvailableIssues()) {
                    revokeAccess(issueId, ExpiredError.INSTANCE);
                }
            }

            if (trackingService != null) {
                // Deactivation is tracked for each tag, even one that was not stored.
                for (final String code : tags) {
                    trackingService.trackIssueView(new SubscriptionCodeDeactivatedEvent(code));
                }
            }

            saveSubscriptionCodes(codes);

            // With no codes left there is nothing to check, so listeners get
            // onSubscriptionCodeActivated right away.
            if (codes.isEmpty()) {
                notifyCodesActivated();
                observable = Observable.just(SubscriptionCodeResult.success());
            } else {
                // The Completable emits no item, so defaultIfEmpty supplies the success result. If
                // subscriptions are disabled the check is skipped and completes at once.
                observable = createSubscriptionCodeCompletable().toObservable().
                        defaultIfEmpty(SubscriptionCodeResult.success());
            }
        }

        return observable;
    }

    /**
     * Parses the stored JSON on each call and returns a new set, so changes to it persist only
     * through saveSubscriptionCodes. Missing or empty data gives an empty set.
     */
    @Override
    public Set<String> getSubscriptionCodes() {
        //noinspection unchecked
        final String data = persistentDataService.getString("kiosk_subscription_codes", null);

        if (!TextUtils.isEmpty(data)) {
            return gson.fromJson(data, new HashSetStringToken().getType());
        } else {
            return new HashSet<>();
        }
    }

    /**
     * Reads and parses storage again on each call.
     */
    public boolean hasSubscriptionCodes() {
        return !getSubscriptionCodes().isEmpty();
    }

    /**
     * Returns the first granting product id that is a known subscription. When there are several,
     * HashSet iteration order decides which one.
     */
    @Override
    public @Nullable
    Subscription getIssueSubscription(final BaseIssue issue) {
        final Set<String> codes = subscriptionIdsByIssueId.get(issue.getId());

        if (codes != null) {
            for (final String code : codes) {
                if (subscriptionsByProductId.containsKey(code)) {
                    return subscriptionsByProductId.get(code);
                }
            }
        }

        return null;
    }

    /**
     * True only after a valid status response since the last applyKiosk, which clears the set.
     */
    @Override
    public boolean isSubscribed(final String productId) {
        return activeSubscriptionIds.contains(productId);
    }

    @Override
    public @Nullable
    Subscription getSubscription(final String productId) {
        return subscriptionsByProductId.get(productId);
    }

    /**
     * Requests the entitlement status with the current access token. The response is handled on
     * the main thread by SubscriptionStatusSubscriber, given this manager and the listener.
     */
    @Override
    public void notifyStateListener(final PurchaseStateListener listener) {
        final Map<String, String> data = new HashMap<>();
        data.put("receipt", entitlementManager.getAccessToken());

        final AssetMapping mapping = new AssetMapping(data, "entitlement");

        subscriptionChecker.fetchSubscriptionStatus("entitlement", mapping).
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SubscriptionStatusSubscriber(this, listener));
    }

    /**
     * True only when the issue holds the NoNetworkError marker, which in this class comes from an
     * entitlement status. Every other case returns false.
     */
    public boolean hasEntitlement(final BaseIssue issue) {
        final boolean hasAccess;

        if (accessByIssueId.containsKey(issue.getId())) {
            hasAccess = false;

            for (final IssuePurchase access : accessByIssueId.get(issue.getId())) {
                if (access == NoNetworkError.INSTANCE) {
                    return true;
                }
            }
        } else {
            hasAccess = false;
        }

        return hasAccess;
    }

    @Override
    public void onSetupFinished(final boolean success) {
    }

    /**
     * Removes the entitlement marker from every issue and keeps store and code access, then posts
     * onPurchasesRestored. Emptied sets stay in the map.
     */
    @Override
    public void restorePurchases() {
        for (final Set<IssuePurchase> purchases : accessByIssueId.values()) {
            purchases.remove(NoNetworkError.INSTANCE);
        }

        notifyListenersCleared();
    }

    /**
     * In-app purchases unlock their issues at once with the TimeoutError marker. Subscriptions
     * wait for a status check handled by ProductStatusSubscriber.
     */
    @Override
    public void onPurchaseSuccess(final PurchaseSuccessEvent result) {
        final String productId = result.getProductId();
        final PurchaseKind purchaseKind = result.getPurchaseKind();

        switch (purchaseKind) {
            case INAPP:
                // in-app purchases are consumable pieces of content that are supposed to
                // get unlocked at this point instead of waiting for a request
                grantAccessToIssues(productId, TimeoutError.INSTANCE);
                // Listeners get onSubscriptionStatus with a null status for an in-app product.
                notifyStatusChanged(productId, null);

                final List<PurchasableItem> items = itemsByProductId.get(productId);

                if (items != null) {
                    for (final PurchasableItem item : items) {
                        if (item instanceof Issue) {
                            final Issue purchasedIssue = (Issue) item;

                            if (trackingService != null) {
                                trackingService.trackIssueView(new IssuePurchasedEvent(purchasedIssue));

                                // The price comes from the cache filled by startPurchase. Without
                                // it the event carries 0.0 and an empty string.
                                final ProductDetails details = pricesByProductId.get(productId);
                                Double price = 0.0;
                                String priceString = "";
                                if (details != null) {
                                    price = details.getPrice();
                                    priceString = details.getLocalizedPrice();
                                }
                                trackingService.trackIssueView(new com.raltalor.purple.android.kiosk.purple.analytics.purchase.
                                        IssuePurchasedEvent(purchasedIssue, price, priceString));

                            }
                        }
                    }
                }

                break;
            case SUBSCRIPTION:
                // the subscription status is confirmed by the server

                subscriptionChecker.loadSubscriptionStatus(productId).
                        subscribeOn(rx.schedulers.Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new ProductStatusSubscriber(this, productId, result));

                // Tracking does not wait for the status check and happens only for a subscription
                // known from the kiosk or an earlier status request.
                final Subscription purchasedSubscription = subscriptionsByProductId.get(productId);

                if (purchasedSubscription != null && trackingService != null) {
                    trackingService.trackIssueView(new SubscriptionPurchasedEvent(purchasedSubscription));

                    final ProductDetails details = pricesByProductId.get(productId);
                    Double subscriptionPrice = 0.0;
                    String subscriptionCurrency = "";
                    if (details != null) {
                        subscriptionPrice = details.getPrice();
                        // The localized price string is what is passed in the currency argument.
                        subscriptionCurrency = details.getLocalizedPrice();
                    }
                    trackingService.trackIssueView(new com.raltalor.purple.android.kiosk.purple.analytics.purchase.
                            SubscriptionPurchasedEvent(purchasedSubscription, subscriptionPrice, subscriptionCurrency));
                }

                break;
            default:
                break;
        }
    }

    /**
     * A cancellation is tracked for the matching issues and subscription. Every failure, cancelled
     * or not, reaches the listeners.
     */
    @Override
    public void onPurchaseFailure(final String productId, final FailureReason reason) {
        if (reason == FailureReason.CANCELLED && trackingService != null) {

            final List<PurchasableItem> items = itemsByProductId.get(productId);

            if (items != null) {
                for (final PurchasableItem item : items) {
                    if (item instanceof Issue) {
                        final Issue issue = (Issue) item;
                        trackingService.trackIssueView(new IssuePurchaseCancelledEvent(issue));
                    }
                }
            }

            final Subscription subscription = subscriptionsByProductId.get(productId);

            if (subscription != null) {
                trackingService.trackIssueView(new SubscriptionPurchaseCancelledEvent(subscription));
            }
        }

        notifyPurchaseFailed(productId, reason);
    }

    // region: stateless steps of the purchase streams

    static String codeForRecord(final PurchaseRecord record) {
        return record.getProductId();
    }

    static Pair<String, PurchaseType> resultForRecord(final PurchaseRecord record) {
        // Pairs the product id with its purchase type.
        return Pair.create(record.getProductId(), record.getPurchaseType());
    }

    static SubscriptionCodeResult resultForPair(final Pair codeAndResponse) {
        // Ignores the pair and always reports success.
        return SubscriptionCodeResult.success();
    }

    static Pair<String, SubscriptionStatusResponse> onSubscriptionStatusMapped(final String productId,
                                                                               final Response<SubscriptionStatusResponse> response) {
        // Retrofit's body is null for an unsuccessful response and is passed on as it is.
        return Pair.create(productId, response.body());
    }

    @Nullable
    static SubscriptionStatusResponse toSubscriptionStatus(final Response<SubscriptionStatusResponse> response) {
        return response.body();
    }

    static Observable<SubscriptionCodeResult> onValidationError(final Set codes, final Throwable error) {
        logger.warn("Failed to validate subscription codes: {}, e: {}", codes, error.getMessage());
        // Logs, then re-emits the same error, so the failure still reaches the subscriber.
        return Observable.error(error);
    }

    static Observable tagError(final String tag, final Throwable error) {
        logger.warn("{} failed: {}", tag, error.getMessage());
        return Observable.error(error);
    }

    /**
     * Drops empty codes from the set.
     */
    static void pruneCodes(final Set<String> codes) {
        // Deleting through the iterator avoids a ConcurrentModificationException. Nulls go too,
        // because TextUtils.isEmpty treats null as empty.
        final Iterator<String> iterator = codes.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * Trims the codes as typed by the user and drops the empty ones.
     */
    static void validateIds(final Set<String> codes) {
        // Uses a copy because trimmed strings are new elements, which a set cannot change in
        // place. Example: {" A", "A ", "  ", null} gives {"A", ""}, since trimming merges the two
        // A entries and null is skipped, and pruneCodes then leaves {"A"}.
        final Set<String> trimmed = new HashSet<>(codes.size());
        for (final String code : codes) {
            if (code != null) {
                trimmed.add(code.trim());
            }
        }
        codes.clear();
        codes.addAll(trimmed);
        pruneCodes(codes);
    }

    /**
     * Emits each product id with its details from the loaded prices, then completes.
     */
    static void emitPrices(final List<String> productIds, final Emitter emitter, final Map prices) {
        // Emits a pair even for a product with no price, and then the pair's second value is null.
        for (final String productId : productIds) {
            emitter.onNext(Pair.create(productId, prices.get(productId)));
        }
        emitter.onCompleted();
    }

    /**
     * Applies the loaded prices to the items, keyed by product id, and reports each item to the
     * listener, as {@link #loadPrices} does.
     */
    static void purchaseKiosk(final List<String> productIds, final Map itemsByProductId,
                              final PurchaseListener listener, final Map prices) {
        // Reports only the given product ids and takes each item from the map passed in, not from
        // this object's indexes.
        for (final String productId : productIds) {
            final PurchasableItem item = (PurchasableItem) itemsByProductId.get(productId);
            final ProductDetails details = (ProductDetails) prices.get(productId);
            if (details == null) {
                listener.onPriceNotFound(item);
            } else {
                item.setPrice(details.getPrice());
                item.setFormattedPrice(details.getLocalizedPrice());
                item.setCurrency(details.getCurrencyCode());
                listener.onPurchased(item);
            }
        }
    }

    /**
     * Calls the listeners on the caller's thread, unlike notifyPurchaseFailed, which posts to the
     * main thread.
     */
    static void dispatchPurchaseFailed(final Set<PurchaseStateListener> stateListeners, final String productId,
                                       final FailureReason reason) {
        for (final PurchaseStateListener listener : stateListeners) {
            if (listener != null) {
                listener.onPurchaseFailure(productId, reason);
            }
        }
    }

    /**
     * Calls onSubscriptionStatus on the caller's thread for each non-null listener.
     */
    static void dispatchStatusChanged(final Set<PurchaseStateListener> stateListeners, final String productId,
                                      @Nullable final SubscriptionStatusResponse status) {
        for (final PurchaseStateListener listener : stateListeners) {
            if (listener != null) {
                listener.onSubscriptionStatus(productId, status);
            }
        }
    }

    // endregion

    // region: notifications

    protected void notifyStatusChanged(final String productId, final SubscriptionStatusResponse status) {
        // The listener set is copied now, so a listener added after this call misses the event and
        // one removed meanwhile still gets it. The loop runs later on the main thread. The other
        // notify methods follow the same pattern.
        final Set<PurchaseStateListener> copy = new HashSet<>(listeners);
        runOnMainThread(() -> {
            for (final PurchaseStateListener listener : copy) {
                if (listener != null) {
                    listener.onSubscriptionStatus(productId, status);
                }
            }
        });
    }

    protected void notifyPurchaseFailed(final String productId, final FailureReason reason) {
        final Set<PurchaseStateListener> copy = new HashSet<>(listeners);
        runOnMainThread(() -> {
            for (final PurchaseStateListener listener : copy) {
                if (listener != null) {
                    listener.onPurchaseFailure(productId, reason);
                }
            }
        });
    }

    /**
     * Posts onSubscriptionsLoaded after a store subscription status arrives.
     */
    protected void notifySubscriptionActive() {
        final Set<PurchaseStateListener> copy = new HashSet<>(listeners);
        runOnMainThread(() -> {
            for (final PurchaseStateListener listener : copy) {
                if (listener != null) {
                    listener.onSubscriptionsLoaded();
                }
            }
        });
    }

    /**
     * Posts onSubscriptionCodeActivated, both after a code status and after the last code is
     * removed.
     */
    protected void notifyCodesActivated() {
        final Set<PurchaseStateListener> copy = new HashSet<>(listeners);
        runOnMainThread(() -> {
            for (final PurchaseStateListener listener : copy) {
                if (listener != null) {
                    listener.onSubscriptionCodeActivated();
                }
            }
        });
    }

    /**
     * Posts onSubscriptionCodeFailed, both for a fully rejected code set and for a
     * ForbiddenException.
     */
    protected void notifyStatusError() {
        final Set<PurchaseStateListener> copy = new HashSet<>(listeners);
        runOnMainThread(() -> {
            for (final PurchaseStateListener listener : copy) {
                if (listener != null) {
                    listener.onSubscriptionCodeFailed();
                }
            }
        });
    }

    /**
     * Posts onUnexpectedServerError for code-check errors other than ForbiddenException.
     */
    protected void notifyGenericError() {
        final Set<PurchaseStateListener> copy = new HashSet<>(listeners);
        runOnMainThread(() -> {
            for (final PurchaseStateListener listener : copy) {
                if (listener != null) {
                    listener.onUnexpectedServerError();
                }
            }
        });
    }

    /**
     * Posts onPurchasesLoaded after an entitlement status arrives.
     */
    protected void notifyEntitlementGranted() {
        final Set<PurchaseStateListener> copy = new HashSet<>(listeners);
        runOnMainThread(() -> {
            for (final PurchaseStateListener listener : copy) {
                if (listener != null) {
                    listener.onPurchasesLoaded();
                }
            }
        });
    }

    /**
     * Posts onPurchasesError to each non-null listener.
     */
    protected void notifyListenersUpdated() {
        final Set<PurchaseStateListener> copy = new HashSet<>(listeners);
        runOnMainThread(() -> {
            for (final PurchaseStateListener listener : copy) {
                if (listener != null) {
                    listener.onPurchasesError();
                }
            }
        });
    }

    /**
     * Posts onSubscriptionsLoaded, the same callback as notifySubscriptionActive, when
     * purchaseKiosk completes.
     */
    protected void notifyListenersRefreshed() {
        final Set<PurchaseStateListener> copy = new HashSet<>(listeners);
        runOnMainThread(() -> {
            for (final PurchaseStateListener listener : copy) {
                if (listener != null) {
                    listener.onSubscriptionsLoaded();
                }
            }
        });
    }

    /**
     * Posts onPurchasesRestored after restorePurchases.
     */
    protected void notifyListenersCleared() {
        final Set<PurchaseStateListener> copy = new HashSet<>(listeners);
        runOnMainThread(() -> {
            for (final PurchaseStateListener listener : copy) {
                if (listener != null) {
                    listener.onPurchasesRestored();
                }
            }
        });
    }

    /**
     * post always queues, even on the main thread, so listeners never run inside the caller's own
     * call stack.
     */
    protected void runOnMainThread(final Runnable runnable) {
        mainHandler.post(runnable);
    }

    // endregion

    private IssuePurchase getAccessForSubscription(final Subscription subscription) {
        // CodeSubscription and EntitlementSubscription are checked before the fallback, so a plain
        // Subscription, such as one from a store purchase record, gets UnauthorizedError.
        final IssuePurchase access;

        if (subscription instanceof CodeSubscription) {
            access = ExpiredError.INSTANCE;
        } else if (subscription instanceof EntitlementSubscription) {
            access = NoNetworkError.INSTANCE;
        } else {
            access = UnauthorizedError.INSTANCE;
        }

        return access;
    }

    /**
     * An unknown product id, or one with no issues, changes nothing.
     */
    private void grantAccessToIssues(final String productId, final IssuePurchase access) {
        final List<String> issueIds = issueIdsByProductId.get(productId);

        if (issueIds != null && !issueIds.isEmpty()) {
            for (final String issueId : issueIds) {
                grantAccess(issueId, access);
            }
        }
    }

    /**
     * Creates the set on first use. Adding a marker already present has no effect.
     */
    void grantAccess(final String issueId, final IssuePurchase access) {
        if (!accessByIssueId.containsKey(issueId)) {
            accessByIssueId.put(issueId, new HashSet<IssuePurchase>());
        }

        accessByIssueId.get(issueId).add(access);
    }

    /**
     * Removes only that marker. An emptied set stays in the map, and resolveAccess returns null
     * for it.
     */
    private void revokeAccess(final String issueId, final IssuePurchase access) {
        if (accessByIssueId.containsKey(issueId)) {
            accessByIssueId.get(issueId).remove(access);
        }
    }

    /**
     * Skipped when subscriptions are disabled or no codes are stored. The CodeSubscription's
     * product id is the joined receipt, e.g. codes {A, B} give "A,B", and that string becomes its
     * key in subscriptionsByProductId and activeSubscriptionIds.
     */
    private Completable createSubscriptionCodeCompletable() {
        final Completable completable;

        if (configurationManager.isSubscriptionEnabled() && hasSubscriptionCodes()) {
            final Subscription subscription = new CodeSubscription();
            final Set<String> codes = getSubscriptionCodes();
            final String receipt = Joiner.on(',').join(codes);
            subscription.setProductId(receipt);
            final Map<String, String> data = new HashMap<>();
            data.put("receipt", receipt);

            completable = Completable.fromSingle(requestSubscriptionStatus(subscription,
                    new AssetMapping(data, "subscriptionCode")));
        } else {
            completable = Completable.complete();
        }

        return completable;
    }

    /**
     * Overwrites the stored set as JSON. An empty set is stored as an empty array, which
     * getSubscriptionCodes reads back as an empty set.
     */
    void saveSubscriptionCodes(final Set<String> codes) {
        final String data = gson.toJson(codes);
        persistentDataService.putString("kiosk_subscription_codes", data);
    }

    // moves codes stored under the old keys into the combined code set
    @VisibleForTesting
    void migrateLegacyCodes() {
        // Nothing happens unless an old key holds a non-empty value.
        final String mainCode = persistentDataService.getString("subscription_code", null);
        final String coupons = persistentDataService.getString("kiosk_coupon_codes", null);
        final boolean hasMainCode = !TextUtils.isEmpty(mainCode);
        final boolean hasCoupons = !TextUtils.isEmpty(coupons);

        if (hasMainCode || hasCoupons) {
            final Set<String> codes = new HashSet<>(4);

            if (hasMainCode) {
                codes.add(mainCode);
            }

            if (hasCoupons) {
                try {
                    // If the coupon JSON fails to parse, the error is logged and the main code is
                    // still migrated.
                    codes.addAll((Set<String>) gson.fromJson(coupons, new HashSetStringToken().getType()));
                } catch (final Exception error) {
                    logger.warn("Error during migration of coupon codes: {}", error);
                }
            }

            // Replaces whatever is already under the new key instead of merging with it.
            saveSubscriptionCodes(codes);

            // The old keys are removed only after the new set is saved.
            persistentDataService.remove("subscription_code");
            persistentDataService.remove("kiosk_coupon_codes");
        }
    }

    /**
     * Runs only when entitlement is enabled and the user is logged in. The access token is the
     * receipt, and the fixed id "entitlement" keys the subscription.
     */
    private Completable createEntitlementCompletable() {
        final Completable completable;

        if (configurationManager.isEntitlementEnabled() && entitlementManager.isLoggedIn()) {
            final Subscription subscription = new EntitlementSubscription();
            final String token = entitlementManager.getAccessToken();
            subscription.setProductId("entitlement");
            final Map<String, String> data = new HashMap<>();
            data.put("receipt", token);

            completable = Completable.fromSingle(requestSubscriptionStatus(subscription,
                    new AssetMapping(data, "entitlement"))).
                    doOnError(this::onEntitlementError);
        } else {
            completable = Completable.complete();
        }

        return completable;
    }

    /**
     * A ForbiddenException posts EmptyEntitlementPlaceholder on the event bus. The error still
     * propagates, and purchaseKiosk then swallows it.
     */
    void onEntitlementError(final Throwable error) {
        logger.debug("doOnError={}", error.toString());
        if (error instanceof ForbiddenException) {
            eventBus.post(new EmptyEntitlementPlaceholder());
        }
    }

    /**
     * share gives both branches one subscription to the billing purchase stream. Subscription
     * records are checked using the receipt data from parseReceipt, while single purchases unlock
     * their issues directly without a status check.
     */
    Completable createPurchaseCompletable() {
        final String providerName = billingStrategy.getProviderName();
        final Observable<PurchaseRecord> shared = billingStrategy.observePurchases().share();

        // Records whose parsed receipt data is null or empty are skipped. The status requests then
        // run on the io scheduler.
        final Observable purchaseObservable = shared.
                filter(record -> record.getPurchaseType() == PurchaseType.SUBSCRIPTION).
                map(PurchaseRecord::getProductId).
                map(this::getPriceInfo).
                filter(pair -> pair.second != null && !((Map) pair.second).isEmpty()).
                observeOn(rx.schedulers.Schedulers.io()).
                flatMap(pair -> checkRestoredSubscription(providerName, pair));
        // Single purchases get the TimeoutError marker, the same one a fresh in-app purchase gets
        // in onPurchaseSuccess.
        final Observable<PurchaseRecord> singlePurchasesObservable = shared.
                filter(record -> record.getPurchaseType() == PurchaseType.SINGLE_PURCHASE).
                doOnNext(this::onPurchaseRecord);

        return Completable.merge(Completable.fromObservable(purchaseObservable),
                Completable.fromObservable(singlePurchasesObservable));
    }

    /**
     * Pairs the product id with the parsed receipt map, not with price details.
     */
    Pair getPriceInfo(final String productId) {
        return Pair.create(productId, billingStrategy.parseReceipt(productId));
    }

    /**
     * Requests the status with the provider name as the mapping type. The plain Subscription built
     * here leads to UnauthorizedError access.
     */
    Observable checkRestoredSubscription(final String providerName, final Pair ids) {
        final String productId = (String) ids.first;
        final Map<String, String> data = (Map<String, String>) ids.second;
        // Writes the product id into the receipt map itself, so the map passed in is changed.
        data.put("productId", productId);

        final Subscription subscription = new Subscription();
        subscription.setProductId(productId);

        return requestSubscriptionStatus(subscription, new AssetMapping(data, providerName))
                .toObservable()
                .map(response -> Pair.create(productId, response.body()));
    }

    void onPurchaseRecord(final PurchaseRecord result) {
        grantAccessToIssues(result.getProductId(), TimeoutError.INSTANCE);

        if (trackingService != null) {
            trackingService.trackFeature("HAS_PURCHASED_ISSUE", true);
        }
    }

    /**
     * Registers the subscription before the request, so it stays in subscriptionsByProductId even
     * if the request fails. Access is granted in doOnSuccess, before the response reaches the
     * subscriber.
     */
    private Single<Response<SubscriptionStatusResponse>> requestSubscriptionStatus(
            final Subscription subscription,
            final AssetMapping mapping) {
        final String productId = subscription.getProductId();
        subscriptionsByProductId.put(productId, subscription);

        return subscriptionChecker.fetchSubscriptionStatus(productId, mapping)
                .doOnSuccess(response -> onSubscriptionStatusReceived(subscription, productId, response));
    }

    /**
     * Validity and access are separate here. Only isValid adds the id to activeSubscriptionIds,
     * but the listed issues are granted even when it is false.
     */
    void onSubscriptionStatusReceived(final Subscription subscription,
                                      final String productId,
                                      final Response<SubscriptionStatusResponse> response) {
        final SubscriptionStatusResponse status = response.body();
        final IssuePurchase access = getAccessForSubscription(subscription);

        if (status.isValid()) {
            activeSubscriptionIds.add(productId);
        }

        // The product id is recorded per issue, so getIssueSubscription can find the granting
        // subscription.
        for (final String issueId : status.getAvailableIssues()) {
            grantAccess(issueId, access);

            if (!subscriptionIdsByIssueId.containsKey(issueId)) {
                subscriptionIdsByIssueId.put(issueId, new HashSet<String>());
            }

            subscriptionIdsByIssueId.get(issueId).add(productId);
        }

        if (trackingService != null) {
            // Tracking is driven by whether any issue is available, not by isValid. An entitlement
            // status updates no feature.
            final boolean active = !status.getAvailableIssues().isEmpty();

            if (access instanceof ExpiredError) {
                trackingService.trackFeature("HAS_ACTIVE_SUBSCRIPTION_CODE", active);
            } else if (!(access instanceof NoNetworkError)) {
                trackingService.trackFeature("HAS_ACTIVE_SUBSCRIPTION", active);
            }
        }

        // Each kind tells listeners its own way: store subscriptions through
        // onSubscriptionsLoaded, codes through onSubscriptionCodeActivated and entitlement through
        // onPurchasesLoaded.
        if (access instanceof UnauthorizedError) {
            notifySubscriptionActive();
        } else if (access instanceof ExpiredError) {
            notifyCodesActivated();
        } else if (access instanceof NoNetworkError) {
            notifyEntitlementGranted();
        }
    }
}
