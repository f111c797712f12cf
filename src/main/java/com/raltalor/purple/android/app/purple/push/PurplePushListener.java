/*
 * Turns an incoming push intent into a system notification when its extras carry type "1" and a
 * non-empty message. The notification shows the app name and the message and uses the app icon as
 * its large icon. Tapping it opens the splash screen and dismisses the notification.
 */
package com.raltalor.purple.android.app.purple.push;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.raltalor.purple.android.app.purple.DrawableIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.splash.SplashActivity;
import com.raltalor.purple.android.kiosk.PushListener;

public class PurplePushListener implements PushListener {

    private final Application application;

    public PurplePushListener(final Application application) {
        this.application = application;
    }

    @Override
    public void onIntentReceived(final Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle.containsKey("type") && bundle.containsKey("msg")) {
            String types = bundle.getString("type");
            String msg = bundle.getString("msg");

            // Any other type, or an empty or null message, is ignored without a notification.
            if ("1".equals(types) && !TextUtils.isEmpty(msg)) {
                ApplicationInfo appInfo = application.getApplicationInfo();

                NotificationCompat.Builder b = new NotificationCompat.Builder(application);

                b.setContentTitle(application.getString(PurpleResourceIds.app_name));

                b.setContentText(msg);

                b.setSmallIcon(DrawableIds.ic_stat_push_notification);

                Bitmap largeIcon = BitmapFactory.decodeResource(application.getResources(), appInfo.icon);
                b.setLargeIcon(largeIcon);

                b.setAutoCancel(true);

                final Intent contentIntent = SplashActivity.createIntent(application);
                // The intent is fired from outside any activity, so it needs the new-task flag;
                // clear-top drops activities above an existing splash screen.
                contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // create result PendingIntent for notification action
                int requestCode = msg.hashCode();
                // The message hash serves as both request code and notification id. A repeat of
                // the same text therefore replaces its earlier notification and, through
                // update-current, its pending intent, while different texts get separate entries.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(application, requestCode, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                b.setContentIntent(resultPendingIntent);

                Notification n = b.build();

                NotificationManagerCompat.from(application).notify(requestCode, n);
            }
        }
    }

}
