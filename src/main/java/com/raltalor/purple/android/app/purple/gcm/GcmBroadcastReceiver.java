package com.raltalor.purple.android.app.purple.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives GCM message broadcasts and hands them to {@link GcmIntentService} while holding a wake
 * lock; the service releases it with {@link #completeWakefulIntent(Intent)} when it is done.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    private static final Logger logger = LoggerFactory.getLogger(GcmBroadcastReceiver.class);

    @Override
    public void onReceive(final Context context, final Intent intent) {
        logger.debug("onReceive[intent={}]", intent);
        // Explicitly targets the service, keeping the action and extras of the GCM broadcast.
        final ComponentName component = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        // setComponent changes the received intent in place and returns it, so the service gets
        // the same action and extras.
        startWakefulService(context, intent.setComponent(component));
        // The result code matters only when the broadcast is delivered in order.
        setResultCode(Activity.RESULT_OK);
    }
}
