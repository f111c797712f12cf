/*
 * Source of the registration chain. On subscription it asks the Google Cloud Messaging client for
 * a token for the configured sender id, emits it once and completes. An IOException goes to
 * onError instead.
 */
package com.raltalor.purple.android.app.purple.gcm;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class TokenFetcher implements Observable.OnSubscribe {

    final GcmManager manager;

    TokenFetcher(GcmManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object o) {
        fetchToken((Subscriber) o);
    }

    public void fetchToken(Subscriber<? super String> subscriber) {
        try {
            String senderId = manager.config.getGcmSenderId();

            // register blocks on network I/O, which is why registerInBackground subscribes on the
            // IO scheduler.
            subscriber.onNext(manager.gcmClient.register(senderId));
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }
}
