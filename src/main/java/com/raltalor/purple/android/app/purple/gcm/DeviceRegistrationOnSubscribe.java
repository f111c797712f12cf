/*
 * Posts a registration token to the device-registration endpoint when an Observable is subscribed.
 * It reports only completion or an error and never emits a value. GcmManager.registerDevice
 * creates one per token, and the flatMap in GcmManager.registerInBackground subscribes to it after
 * the token has been stored.
 */
package com.raltalor.purple.android.app.purple.gcm;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

class DeviceRegistrationOnSubscribe implements Observable.OnSubscribe {

    final GcmManager manager;
    /**
     * Holds the registration token that GcmManager.registerDevice passes in; it is sent as the
     * "token" query parameter.
     */
    final String senderId;

    DeviceRegistrationOnSubscribe(GcmManager manager, String senderId) {
        this.manager = manager;
        this.senderId = senderId;
    }

    @Override
    public void call(Object o) {
        registerWithServer((Subscriber<? super Void>) o);
    }

    public void registerWithServer(Subscriber<? super Void> subscriber) {

        try {
            // execute() runs the call synchronously on the subscribing thread, which the
            // registration chain keeps off the caller's thread.
            Response<ResponseBody> response = manager.registrationApi.registerDevice(senderId, "").execute();
            final int statusCode = response.code();

            if (response.isSuccessful()) {
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Exception("Unexpected status: " + statusCode));
            }

        } catch (IOException e) {
            subscriber.onError(e);
        }
    }
}
