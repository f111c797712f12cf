/*
 * Adapts the Google in-app billing helper to the billing strategy and runs billing work one
 * operation at a time. initialize builds the helper, the connectivity service and the key-value
 * store, and holds the busy flag until setup reports back. Price queries, purchases and restores
 * become PendingRequest runnables. enqueue posts one to the main looper when the service is set up
 * and idle, and otherwise parks it in the queue. onRequestFinished clears busy and posts the next
 * queued request. Purchase outcomes come back through onIabPurchaseFinished, and restored
 * purchases are saved as JSON so they can be replayed offline.
 */
package com.raltalor.purple.android.kiosk.purple.billing.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.github.jberkel.pay.me.IabHelper;
import com.github.jberkel.pay.me.model.ItemType;
import com.github.jberkel.pay.me.model.Purchase;
import com.google.gson.Gson;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.connectivity.ConnectivityServiceImpl;
import com.raltalor.purple.android.commons.persistence.KeyValueStore;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy.BillingListener.FailureReason;
import com.raltalor.purple.android.kiosk.purple.billing.PriceListener;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseKind;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseRecord;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseRecordListType;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseSuccessEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Implementation of the {@link BillingServiceStrategy} supporting Google billing.
 */
public class GoogleBillingService implements com.github.jberkel.pay.me.listener.OnIabPurchaseFinishedListener, BillingServiceStrategy {

    final static Logger log = LoggerFactory.getLogger(GoogleBillingService.class);
    /**
     * Becomes true only in onSetupFinished, whatever the setup result, so it means setup has
     * completed, not that it succeeded. It blocks repeated initialize calls and lets enqueue post
     * directly.
     */
    private final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * The single execution slot. It is true from initialize until setup finishes, and while a
     * posted request runs. A purchase keeps it until onIabPurchaseFinished.
     */
    private final AtomicBoolean busy = new AtomicBoolean();
    /**
     * Requests waiting for the slot; poll returns them in PendingRequest's ordering, not
     * necessarily in the order they arrived.
     */
    private final PriorityQueue<PendingRequest> pendingRequests = new PriorityQueue<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private Context context;
    private ConnectivityService connectivity;
    private PersistentDataService persistentData;

    /**
     * Reference to the {@link BillingServiceStrategy.BillingListener}.
     */
    BillingListener billingListener;

    /**
     * The {@link IabHelper} used for all billing requests.
     */
    IabHelper iabHelper;
    /**
     * SKU of the purchase flow in progress, needed because a failed flow delivers no Purchase to
     * read it from. It is reset to "" after each purchase result.
     */
    private String pendingProductId = "";

    @Override
    public void initialize(Context context, BillingListener listener) {
        log.debug("init[context={}, billingListener={}]", context, listener);
        if (!initialized.get()) {
            // Claiming the slot before setup starts keeps requests enqueued in the meantime in the
            // queue until onSetupFinished releases them.
            busy.set(true);
            this.context = context;
            billingListener = listener;
            connectivity = new ConnectivityServiceImpl(context, (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            persistentData = new KeyValueStore(context.getResources(), PreferenceManager.getDefaultSharedPreferences(context));
            iabHelper = createIabHelper(new PurchasePersister(persistentData));
            iabHelper.startSetup(result -> onSetupFinished(result));
        } else {
            log.warn("Trying to init GoogleBillingService multiple times");
        }
    }

    void onSetupFinished(com.github.jberkel.pay.me.IabResult result) {
        // Marked initialized even when setup failed; the listener learns whether billing is ready
        // from the boolean, and the queued requests are drained either way.
        initialized.set(true);
        billingListener.onSetupFinished(result.isSuccess());
        onRequestFinished();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        log.debug("handleActivityResult[requestCode={}, resultCode={}, data={}]", requestCode, resultCode, data);
        // Throws if initialize was never called, since the helper is only created there.
        ensureInitialized();
        if (iabHelper != null) {
            iabHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called by the {@link IabHelper} when a purchase flow has finished.
     */
    @Override
    public void onIabPurchaseFinished(com.github.jberkel.pay.me.IabResult result, Purchase purchase) {
        // Counts as success only with a non-null Purchase, whose item type ItemTypeMapper turns
        // into the event's purchase kind.
        if (result.isSuccess() && purchase != null) {
            PurchaseKind purchaseKind = ItemTypeMapper.toPurchaseKind(purchase.getItemType());
            PurchaseSuccessEvent state = new PurchaseSuccessEvent(purchase.getSku(), purchaseKind);
            billingListener.onPurchaseSuccess(state);
        } else {
            FailureReason reason = toFailureReason(result);
            // The failed product is named from pendingProductId, which launchPurchaseFlow set
            // before starting the flow.
            billingListener.onPurchaseFailure(pendingProductId, reason);
        }
        pendingProductId = "";
        // Releasing the slot here, not when the flow was launched, keeps other billing requests
        // from running while the purchase screen is open.
        onRequestFinished();
    }

    @Override
    public String getProviderName() {
        return "google";
    }

    @Override
    public void getPrice(String productId, PurchaseKind purchaseKind, PriceListener priceListener) {
        log.debug("getPrice[productId={}, kind={}, listener={}]", productId, purchaseKind, priceListener);
        // The purchase kind is only logged; a single id is wrapped in a one-element list and
        // handled as a price query.
        queryPrices(Collections.singletonList(productId), priceListener, RequestType.PRICE_SINGLE);
    }

    @Override
    public void getPrices(List<String> productIds, PurchaseKind purchaseKind, PriceListener priceListener) {
        log.debug("getPrices[productIds={}, kind={}, listener={}]", productIds.size(), purchaseKind, priceListener);
        queryPrices(productIds, priceListener, RequestType.PRICE_MULTIPLE);
    }

    @Override
    public Observable<PurchaseRecord> observePurchases() {
        // Connectivity is checked when this method is called, not at subscription. Offline, saved
        // records are replayed. Online, RestoreOnSubscribe blocks on a latch while the restore
        // runs on the main looper, so it is subscribed on the io scheduler: blocking the main
        // thread would stop the posted request from ever running.
        if (!connectivity.isConnected()) {
            return restorePurchasesOffline();
        } else {
            Observable<PurchaseRecord> observable = Observable.create(new RestoreOnSubscribe(this));
            return observable.subscribeOn(Schedulers.io());
        }
    }

    @Override
    public void purchase(Activity activity, String productId) {
        enqueue(new PurchaseRequest(this, GoogleBillingService.this, RequestType.PURCHASE, activity, productId));
    }

    @Override
    public void purchaseSubscription(Activity activity, String productId) {
        enqueue(new SubscribeRequest(this, GoogleBillingService.this, RequestType.PURCHASE, productId, activity));
    }

    @Override
    public Map<String, String> parseReceipt(String productId) {
        // The value stored under the product id is expected as receipt and signature joined by
        // "###". "r###s" gives receipt r, signature s and the productId. A missing value (""
        // splits into one element), or any other number of parts, returns an empty map.
        String[] propertyList = persistentData.getString(productId, "").split("###");
        Map<String, String> properties = new HashMap<>();
        if (propertyList.length == 2) {
            properties.put("receipt", propertyList[0]);
            properties.put("signature", propertyList[1]);
            properties.put("productId", productId);
        }
        return properties;
    }

    @Nonnull
    private IabHelper createIabHelper(com.github.jberkel.pay.me.validator.SignatureValidator config) {
        return new IabHelper(context, config);
    }

    /**
     * Enqueues the query request to the queue.
     */
    private void queryPrices(List<String> productIds, PriceListener priceListener, RequestType requestType) {
        enqueue(new QueryPricesRequest(this, GoogleBillingService.this, requestType, priceListener, productIds));
    }

    /**
     * Enqueues a request. If the service is initialized and idle, the request is posted
     * immediately. Otherwise it is put into the queue, which is drained if the service is idle.
     */
    private void enqueue(PendingRequest request) {
        // compareAndSet claims an idle slot atomically, so only one caller posts directly. Before
        // setup completes, busy is true and the request waits for onSetupFinished. After setup, an
        // idle slot means it is posted at once. While a purchase holds the slot, it stays queued.
        if (initialized.get() && busy.compareAndSet(false, true)) {
            handler.post(request);
        } else {
            pendingRequests.add(request);
            // Reached when setup has not finished or the slot was taken; if the slot is free here,
            // drainQueue posts the head of the queue.
            if (!busy.get()) {
                drainQueue();
            }
        }
    }

    /**
     * Launches the Google purchase activity with the given product (SKU).
     */
    private void launchPurchaseFlow(Activity activity, String productId, ItemType itemType) {
        ensureInitialized();
        pendingProductId = productId;
        if (iabHelper != null) {
            iabHelper.launchPurchaseFlow(activity, productId, itemType, 0, this, null);
        } else {
            log.warn("No IabHelper available");
            drainQueue();
        }
    }

    /**
     * Handles the next request to be executed from the queue or does nothing if the queue is
     * empty.
     */
    private void drainQueue() {
        // busy follows whether a request was taken. An empty queue leaves the service idle, and a
        // posted request keeps the slot until it reports completion.
        if (!busy.get()) {
            Runnable request = pendingRequests.poll();
            boolean requestPresent = request != null;
            busy.set(requestPresent);
            if (requestPresent) {
                handler.post(request);
            }
        }
    }

    /**
     * Saves the purchase records to the persistent storage.
     */
    private void saveReceipts(List<PurchaseRecord> purchases) {
        // The whole list replaces the previous one under a single key, so the stored copy reflects
        // only the latest restore, even one that found nothing.
        String purchasesJson = gson.toJson(purchases);
        persistentData.putString("GOOGLE_BILLING_PURCHASE_RECEIPTS", purchasesJson);
    }

    /**
     * Fetches the lately-saved restored purchases from the persistent storage.
     */
    private Observable<PurchaseRecord> restorePurchasesOffline() {
        // defer postpones reading the store until subscription, so each subscriber gets what was
        // saved by then.
        return Observable.defer(() -> loadStoredPurchases());
    }

    /**
     * An encapsulation method of fetching the purchase records from the Shared Preferences.
     */
    Observable loadStoredPurchases() {
        // The "[]" default turns a never-saved store into an empty stream; the type token gives
        // Gson the PurchaseRecord element type.
        String purchasesJson = persistentData.getString("GOOGLE_BILLING_PURCHASE_RECEIPTS", "[]");
        return Observable.from(
                (List<PurchaseRecord>) gson.fromJson(purchasesJson, PurchaseRecordListType.getListType())
        );
    }

    /**
     * Checks if the service has been initialized or throws the exception.
     *
     * @throws IllegalStateException if {@link IabHelper} is not initialized.
     */
    private final void ensureInitialized() throws IllegalStateException {
        // Checks only that initialize created the helper, not that setup has finished.
        if (iabHelper == null) {
            throw new IllegalStateException("IAB is not initialized. You must call init() before.");
        }
    }

    /**
     * Releases the service to execute the next request.
     */
    final void onRequestFinished() {
        // Called when setup or a request completes; busy must be cleared first, or drainQueue
        // would take nothing.
        busy.set(false);
        drainQueue();
    }

    /**
     * Returns the failure reason for a particular IAB result.
     */
    private static FailureReason toFailureReason(com.github.jberkel.pay.me.IabResult result) {
        FailureReason reason;
        // Only user cancel and billing unavailable get their own reasons; every other response
        // maps to UNKNOWN.
        switch (result.getResponse()) {
            case USER_CANCELED:
                reason = FailureReason.CANCELLED;
                break;
            case BILLING_UNAVAILABLE:
                reason = FailureReason.BILLING_UNAVAILABLE;
                break;
            default:
                reason = FailureReason.UNKNOWN;
                break;
        }
        return reason;
    }

    /**
     * Restores the purchases by querying the inventory and emits them to the subscriber.
     */
    static class RestoreOnSubscribe implements Observable.OnSubscribe {

        final GoogleBillingService service;

        RestoreOnSubscribe(GoogleBillingService service) {
            this.service = service;
        }

        @Override
        public void call(Object t1) {
            Subscriber<? super PurchaseRecord> subscriber = (Subscriber<? super PurchaseRecord>) t1;
            emitRestoredPurchases(subscriber);
        }

        public void emitRestoredPurchases(Subscriber<? super PurchaseRecord> subscriber) {
            // The latch lets the subscribing thread wait for the restore running on the main
            // looper. RestoreRequest fills the list before counting down, so after await the list
            // is complete and visible here.
            CountDownLatch latch = new CountDownLatch(1);
            List<PurchaseRecord> purchases = new ArrayList<>();
            RestoreRequest request = new RestoreRequest(this, service, RequestType.RESTORE, purchases, latch);
            service.enqueue(request);
            try {
                latch.await();
                // Saving before emitting lets the offline path replay these records later; an
                // interrupted wait ends in onError with nothing saved or emitted.
                service.saveReceipts(purchases);
                for (PurchaseRecord purchaseRecord : purchases) {
                    subscriber.onNext(purchaseRecord);
                }
                subscriber.onCompleted();
            } catch (InterruptedException e) {
                subscriber.onError(e);
            }
        }
    }

    /**
     * Launches the purchase flow for an in-app product.
     */
    static class PurchaseRequest extends PendingRequest {

        final GoogleBillingService owner;
        final Activity activity;
        final String sku;

        PurchaseRequest(GoogleBillingService owner, GoogleBillingService service, RequestType type, Activity activity, String sku) {
            super(service, type);
            this.owner = owner;
            this.activity = activity;
            this.sku = sku;
        }

        @Override
        protected void perform(BillingAction action) {
            // This request never reports completion itself; the slot is released in
            // onIabPurchaseFinished.
            owner.launchPurchaseFlow(activity, sku, ItemType.INAPP);
        }
    }

    /**
     * Launches the purchase flow for a subscription.
     */
    static class SubscribeRequest extends PendingRequest {

        final GoogleBillingService owner;
        final String sku;
        final Activity activity;

        SubscribeRequest(GoogleBillingService owner, GoogleBillingService service, RequestType type, String productId, Activity activity) {
            super(service, type);
            this.owner = owner;
            this.sku = productId;
            this.activity = activity;
        }

        @Override
        protected void perform(BillingAction action) {
            // The library's test SKU for a purchased item skips the purchase flow and reports a
            // subscription success at once.
            if (sku.equals(com.github.jberkel.pay.me.model.TestSku.PURCHASED.getSku())) {
                PurchaseSuccessEvent state = new PurchaseSuccessEvent(sku, PurchaseKind.SUBSCRIPTION);
                owner.billingListener.onPurchaseSuccess(state);
            } else {
                owner.launchPurchaseFlow(activity, sku, ItemType.SUBS);
            }
        }
    }
}
