/*
 * Exposes store actions to page JavaScript. The page calls purchase, subscribe,
 * getSubscriptionCodes, addSubscriptionCodes or removeSubscriptionCodes with a callback id. Each
 * builds an RxJava chain from the small helper classes in this package and reports back by running
 * a window.purple.store script carrying that id. Purchase and subscribe keep a status listener on
 * the KioskPurchasesManager for as long as their emitter lives and remove it on cancellation.
 * setPurchasesManager must be called before the page calls in, since every action reaches the
 * manager through that field.
 */
package com.raltalor.purple.android.commons.view.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.SubscriptionListener;
import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionStatusResponse;
import com.raltalor.purple.android.kiosk.subscriptions.SubscriptionCodeResult;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class StoreJavascriptBridge {

    static final Logger LOG = LoggerFactory.getLogger(StoreJavascriptBridge.class);

    private final PurpleWebView webView;

    /**
     * Null until setPurchasesManager runs; dereferenced by every purchase, subscribe and code
     * operation.
     */
    private KioskPurchasesManager purchasesManager;

    public StoreJavascriptBridge(PurpleWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void purchase(String callbackId, String productId) {
        LOG.debug("purchase[callbackId={}, productId={}]", callbackId, productId);
        // subscribeOn moves startPurchase off the JavaScript bridge thread that calls this method
        // and onto the main thread. BUFFER keeps statuses emitted before downstream requests them,
        // and results are also observed on the main thread before reporting.
        Observable.fromEmitter(PurchaseEmitterAction.create(this, productId), Emitter.BackpressureMode.BUFFER)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PurchaseSuccessAction.create(this, callbackId), PurchaseErrorAction.create(this, callbackId));
    }

    void startPurchase(String productId, Emitter emitter) {
        // Cancellation is set first and the listener is added before startPurchase. The listener
        // is therefore in place for the whole purchase flow and removed as soon as the Observable
        // ends or is unsubscribed.
        PurchaseStatusListener purchaseStatusListener = new PurchaseStatusListener(emitter, productId);
        emitter.setCancellation(PurchaseCleanupAction.create(this, purchaseStatusListener));
        purchasesManager.addStateListener(purchaseStatusListener);
        // Launching the purchase needs an Activity; a view on any other context throws
        // ClassCastException here.
        Activity activity = (Activity) webView.getContext();
        purchasesManager.startPurchase(activity, productId);
    }

    void finishPurchase(SubscriptionListener subscriptionListener) throws Exception {
        purchasesManager.removeStateListener(subscriptionListener);
    }

    void onPurchaseSuccess(String callbackId, SubscriptionStatusResponse response) {
        // Only success true goes back to the page; the response itself is not passed on.
        evaluateCallback("_onPurchaseFinished", callbackId, true, null);
    }

    void onPurchaseError(String callbackId, Throwable errorThrowable) {
        LOG.warn("Error: {}", errorThrowable.getMessage(), errorThrowable);
        // A PurchaseException's failure reason becomes error_code through toString, while any
        // other throwable is reported as UNKNOWN. For example, a NullPointerException yields
        // _onPurchaseFinished with success false and error_code UNKNOWN.
        if (errorThrowable instanceof PurchaseException) {
            evaluateCallback("_onPurchaseFinished", callbackId, false, ((PurchaseException) errorThrowable).getFailureReason().toString());
        } else {
            evaluateCallback("_onPurchaseFinished", callbackId, false, "UNKNOWN");
        }
    }

    @JavascriptInterface
    public void subscribe(String callbackId, String productId) {
        LOG.debug("subscribe[callbackId={}, productId={}]", callbackId, productId);
        // No subscribeOn is applied, so startSubscribe runs on the thread that calls subscribe;
        // only results are moved to the main thread.
        Observable.fromEmitter(SubscribeEmitterAction.create(this, productId), Emitter.BackpressureMode.BUFFER)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(SubscribeSuccessAction.create(this, callbackId), PageErrorAction.create(this, callbackId));
    }

    void startSubscribe(String productId, Emitter emitter) {
        // Same ordering as startPurchase: cancellation hook first, then the listener, then the
        // subscription flow.
        PurchaseStatusListener subscriptionListener = new PurchaseStatusListener(emitter, productId);
        emitter.setCancellation(SubscribeCleanupAction.create(this, subscriptionListener));
        purchasesManager.addStateListener(subscriptionListener);
        Activity activity = (Activity) webView.getContext();
        purchasesManager.startSubscription(activity, productId);
    }

    void finishSubscribe(SubscriptionListener subscriptionListener) throws Exception {
        purchasesManager.removeStateListener(subscriptionListener);
    }

    void onSubscribeSuccess(String callbackId, SubscriptionStatusResponse response) {
        evaluateCallback("_onSubscribeFinished", callbackId, true, null);
    }

    void onSubscribeError(String callbackId, Throwable errorThrowable) {
        LOG.warn("Error: {}", errorThrowable.getMessage(), errorThrowable);
        if (errorThrowable instanceof PurchaseException) {
            // Same mapping as onPurchaseError, reported through _onSubscribeFinished instead.
            evaluateCallback("_onSubscribeFinished", callbackId, false, ((PurchaseException) errorThrowable).getFailureReason().toString());
        } else {
            evaluateCallback("_onSubscribeFinished", callbackId, false, "UNKNOWN");
        }
    }

    @JavascriptInterface
    public void getSubscriptionCodes(String callbackId) {
        LOG.debug("getSubscriptionCodes[callbackId={}]", callbackId);
        // defer builds the Observable from PageLoadFunc only when subscribed, on the main thread
        // because of subscribeOn. Each item goes to LoadUrlAction, and whatever onErrorResumeNext
        // lets through reaches ErrorThrowingAction, which throws AssertionError.
        Observable.defer(PageLoadFunc.create(this, callbackId))
            .onErrorResumeNext(ErrorMapFunc.create(callbackId))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoadUrlAction.create(webView), ErrorThrowingAction.getInstance());
    }

    Observable loadSubscriptionCodes(String callbackId) {
        // toList emits once after all codes arrive, in the iteration order of
        // getSubscriptionCodes. For example, codes A and B with id cb give one string,
        // window.purple.store._onSubscriptionCodesLoaded("cb", ["A","B"]); and an empty collection
        // still yields one string with [].
        return Observable.from(purchasesManager.getSubscriptionCodes())
                    .toList()
                    .map(ListToJsonArrayFunc.getInstance())
                    .map(ScriptResultFunc.create(callbackId));
    }

    /**
     * Falls back to reporting an empty code list when loading the subscription codes fails.
     */
    static Observable onSubscriptionCodesLoadError(String callbackId, Throwable throwable) {
        LOG.warn("Error getting subscription codes: {}", throwable);
        // Same script shape as ScriptResultFunc but with an empty array, so the page still
        // receives its callback, reporting no codes, after a failure.
        return Observable.just(String.format("window.purple.store._onSubscriptionCodesLoaded(%s, %s);",
                JSONObject.quote(callbackId), new JSONArray()));
    }

    @JavascriptInterface
    public void addSubscriptionCodes(String callbackId, String codes) {
        LOG.debug("addSubscriptionCodes[callbackId={}, codes={}]", callbackId, codes);
        // Parsing runs on the calling thread because there is no subscribeOn. Duplicates are
        // dropped and the codes are collected into one HashSet, so ["A","B","A"] ends as {A,B}. An
        // empty array still sends an empty set for validation, and any parse or validation failure
        // goes to AddCodesErrorAction.
        Observable.just(codes)
            .map(SubscriptionCodeParser.getInstance())
            .flatMap(SetToObservableFunc.getInstance())
            .distinct()
            .toList()
            .map(ListToSetFunc.getInstance())
            .flatMap(AddCodesFunc.create(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddCodesSuccessAction.create(this, callbackId), AddCodesErrorAction.create(this, callbackId));
    }

    Observable addCodes(HashSet codes) {
        return purchasesManager.validateSubscriptionCodes(codes);
    }

    void onAddCodesSuccess(String callbackId, SubscriptionCodeResult result) {
        evaluateCallback("_onSubscriptionCodesAdded", callbackId, true, null);
    }

    void onAddCodesError(String callbackId, Throwable errorThrowable) {
        // The throwable is dropped; the page only learns success false, with no error_code.
        evaluateCallback("_onSubscriptionCodesAdded", callbackId, false, null);
    }

    @JavascriptInterface
    public void removeSubscriptionCodes(String callbackId, String codes) {
        LOG.debug("removeSubscriptionCodes[callbackId={}, codes={}]", callbackId, codes);
        // No distinct or copy step here: the parsed raw Set goes straight to redemption, and
        // failures reach RemoveCodesErrorAction.
        Observable.just(codes)
            .map(RemoveCodeParser.getInstance())
            .flatMap(RemoveCodesFunc.create(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RemoveCodesSuccessAction.create(this, callbackId), RemoveCodesErrorAction.create(this, callbackId));
    }

    Observable removeCodes(Set codes) {
        return purchasesManager.redeemSubscriptionCodes(codes);
    }

    void onRemoveCodesSuccess(String callbackId, SubscriptionCodeResult result) {
        evaluateCallback("_onSubscriptionCodesRemoved", callbackId, true, null);
    }

    void onRemoveCodesError(String callbackId, Throwable errorThrowable) {
        evaluateCallback("_onSubscriptionCodesRemoved", callbackId, false, null);
    }

    public void setPurchasesManager(KioskPurchasesManager purchasesManager) {
        this.purchasesManager = purchasesManager;
    }

    /**
     * Runs window.purple.store.<method>(<quoted id>, <json>). For example, _onPurchaseFinished
     * with id cb1, false and UNKNOWN runs it with {"success":false,"error_code":"UNKNOWN"}. A null
     * error leaves error_code out. The method name is inserted unquoted, so it must be a plain
     * member name.
     */
    private void evaluateCallback(String method, String callbackId, boolean success, @Nullable String error) {
        try {
            JSONObject callbackObj = new JSONObject();
            callbackObj.put("success", success);
            if (error != null) {
                callbackObj.put("error_code", error);
            }
            webView.runJavascript(String.format("window.purple.store.%s(%s, %s);", method, JSONObject.quote(callbackId), callbackObj));
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, and neither occurs with these
            // fixed keys and boolean or String values.
            throw new AssertionError("Cannot happen");
        }
    }

}
