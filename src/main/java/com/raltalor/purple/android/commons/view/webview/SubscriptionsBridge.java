/*
 * Lets JavaScript in a PurpleWebView request the app's subscriptions and receive them as a JSON
 * array through a callback script. getSubscriptions defers loadSubscriptions, which gathers unique
 * subscriptions across the kiosk's publications, waits for purchase data, and adds each
 * subscription's purchase state and offering publication ids before formatting the callback. Any
 * failure, including an unset manager, yields the same callback with an empty array.
 */
package com.raltalor.purple.android.commons.view.webview;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.webkit.JavascriptInterface;

import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.model.JsonHelper;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bridge between javascript and java to load subscriptions
 */
public class SubscriptionsBridge {

    static final Logger LOG = LoggerFactory.getLogger(SubscriptionsBridge.class);

    @Nullable
    private KioskManager kioskManager;

    @Nullable
    private KioskPurchasesManager kioskPurchasesManager;

    private final PurpleWebView webView;

    public SubscriptionsBridge(final PurpleWebView webView) {
        this.webView = webView;
    }

    /**
     * Loads the JSON representation of all available subscriptions for this app. The provided callback method
     * gets either notified with an empty array for error case and an array of all subscriptions for success case.
     *
     * @param callbackId The callbackId used as identifier for the callback
     */
    @JavascriptInterface
    public void getSubscriptions(final String callbackId) {
        LOG.debug("getSubscriptions[callbackId={}]", callbackId);

        // Because of defer, the kiosk is read and the pipeline built only on subscription, so
        // exceptions thrown while building it, such as from a null kioskManager, become an error
        // that onErrorResumeNext can catch.
        Observable
            .defer(() -> loadSubscriptions(callbackId))
            .onErrorResumeNext(e -> {
                LOG.warn("Error getting subscriptions: {}", e.getMessage(), e);
                // For callbackId abc this yields window.purple.kiosk._onSubscriptionsLoaded("abc",
                // []); JSONObject.quote escapes the id as a JavaScript string literal.
                return Observable.just(String.format("window.purple.kiosk._onSubscriptionsLoaded(%s, %s);",
                    JSONObject.quote(callbackId), new JSONArray()));
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(webView::runJavascript, e -> {
              throw new RuntimeException("Cannot happen", e);
            });

    }

    Observable<String> loadSubscriptions(String callbackId) {
      // The kiosk is fetched once here, but this observable is subscribed again for every
      // subscription further down, rescanning its publications each time.
      final Observable<Publication> publicationObservable = Observable
          .just(kioskManager.getKiosk())
          .flatMap(kiosk -> Observable.from(kiosk.getPublications()));

      return publicationObservable
          .flatMap(publication -> Observable.from(publication.getSubscriptions()))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(Schedulers.io())
          .distinct(Subscription::getProductId)
          .toList()
          .flatMap(this::observeSubscriptions)
          .map((subscription) -> Pair.create(subscription, subscription.toJson()))
          .doOnNext(pair -> {
            try {
              pair.second.put("publicationIds", new JSONArray());
            } catch (JSONException e) {
              // Throwing here makes the whole request fall back to the empty-array script.
              throw new IllegalStateException("Could not add publication ids array", e);
            }
          })
          .doOnNext(pair -> addPurchaseState(pair))
          .flatMap(pair -> publicationObservable
              .filter(publication -> {
                for(Subscription s : publication.getSubscriptions()) {
                  if(s.getProductId().equals(pair.first.getProductId())) {
                    return true;
                  }
                }

                return false;
                })
              .doOnNext(publication -> {
                JSONArray pubs = pair.second.optJSONArray("publicationIds");
                if(pubs != null) {
                  pubs.put(publication.getId());
                }
              })
              .toList()
              .flatMap(x -> Observable.just(pair))
          )
          .map(pair -> pair.second)
          .toList()
          .map(JSONArray::new)
          .map(json -> String.format("window.purple.kiosk._onSubscriptionsLoaded(%s, %s);",
              JSONObject.quote(callbackId), json))
      ;
    }

  /**
   * The purchase values are discarded and only the input list is re-emitted, so nothing is emitted
   * until the purchase observable completes, and its errors propagate.
   */
  Observable<Subscription> observeSubscriptions(final List<Subscription> subscriptions) {
    //Waits until the purchases of all subscriptions were observed, then emits the subscriptions
    final Observable<Subscription> o = kioskPurchasesManager.observeSubscriptionPurchases(subscriptions)
        .toList()
        .flatMap(x -> Observable.from(subscriptions));


    return o;
  }

  /**
   * Purchase state is read synchronously, after observeSubscriptions has waited for the purchases
   * to be observed.
   */
  void addPurchaseState(final Pair<Subscription, JSONObject> pair) {
    final Subscription subscription = pair.first;
    final boolean isSubscribed = kioskPurchasesManager.isSubscribed(subscription.getProductId());
    JsonHelper.putString(pair.second, "state", isSubscribed ? "PURCHASED" : "NONE");
  }

  public void setKioskManager(@Nullable final KioskManager kioskManager) {
        this.kioskManager = kioskManager;
    }

    public void setKioskPurchasesManager(@Nullable final KioskPurchasesManager kioskPurchasesManager) {
        this.kioskPurchasesManager = kioskPurchasesManager;
    }
}
