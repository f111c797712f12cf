// Stand-in written for this project (not Google's Play Services library): registration makes a token on this machine and sends nothing anywhere.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the GCM client: hands out a token made and kept on this device, and reads the type of
 * a received message intent.
 */
public class GoogleCloudMessaging {

    /** Type of an ordinary downstream message. */
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static final String PREFS_NAME = "gcm_stand_in";

    private static GoogleCloudMessaging instance;

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Returns the token for the given senders, made once per sender list and kept in this app's
     * preferences; nothing leaves the machine.
     */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        StringBuilder key = new StringBuilder("token");
        for (String senderId : senderIds) {
            if (senderId == null || senderId.isEmpty()) {
                throw new IOException("INVALID_SENDER");
            }
            key.append('_').append(senderId);
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(key.toString(), null);
        if (token == null) {
            // Made here with no network call, unlike GCM, which asks its server and can fail with
            // SERVICE_NOT_AVAILABLE.
            token = "local:" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key.toString(), token).commit();
        }
        return token;
    }

    /**
     * The "message_type" extra of a received intent, or {@link #MESSAGE_TYPE_MESSAGE} when it has
     * none; null for an intent that is not a GCM receive.
     */
    public String getMessageType(Intent intent) {
        if (intent == null || !"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
    }
}
