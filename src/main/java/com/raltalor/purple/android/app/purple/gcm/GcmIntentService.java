/*
 * Handles the wakeful intents that GcmBroadcastReceiver passes on. A push message of type "gcm"
 * with extras goes to the injected PushManager, and any other message is ignored. The eventBus and
 * pushManager fields are filled by GcmIntentService$$InjectAdapter.
 */
package com.raltalor.purple.android.app.purple.gcm;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.raltalor.purple.android.kiosk.PushManager;

import de.psdev.asyncotto.EventBus;
import de.psdev.stabbedandroid.StabbedIntentService;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class GcmIntentService extends StabbedIntentService {

    @Inject
    EventBus eventBus;

    @Inject
    PushManager pushManager;

    @Override
    protected List<Object> getModules() {
        // Supplies no extra object-graph modules to the superclass.
        return Collections.emptyList();
    }

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // An intent whose extras bundle is empty is not forwarded.
        if (!extras.isEmpty()) {
            if ("gcm".equals(messageType)) {
                pushManager.onPushIntentReceived(intent);
            }
        }
        // Runs for ignored intents too, so the wake lock that came with the intent is released
        // after each one.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
