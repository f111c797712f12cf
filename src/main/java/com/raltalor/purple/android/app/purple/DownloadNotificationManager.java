/*
 * Turns content download callbacks into system notifications, but only while the app is not in the
 * foreground. It listens to the ContentManager for download state and progress, and it registers a
 * subscriber on the event bus. App pause and stop build a notification builder for each queued
 * package, while resume drops all builders and cancels their notifications. Callbacks post only
 * for packages that have a builder, so no notifications appear while the app is open. Each
 * package's notification id and PendingIntent request code are its identifier's hashCode.
 */
package com.raltalor.purple.android.app.purple;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.format.DateUtils;

import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.AppStopEvent;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.PlaceholderEvent;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.ReservedEvent;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;

import de.psdev.asyncotto.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadNotificationManager implements ContentManagerListener {

    private static final Logger LOG = LoggerFactory.getLogger(DownloadNotificationManager.class);

    /**
     * Packages queued or downloading. They are added on QUEUED and removed on NONE, FINISHED,
     * CANCELED or FAILED; IN_PROGRESS leaves them in. These are the packages that get a builder
     * when the app goes to the background.
     */
    private final List<ContentPackage> queued;

    /**
     * Builders keyed by content identifier; whether an entry exists decides whether callbacks
     * post. Entries are removed only on resume, not when a download ends.
     */
    private final Map<String, NotificationCompat.Builder> builders;

    private final ContentManager contentManager;

    private final Context context;

    private final DownloadNotificationSubscriber subscriber = new DownloadNotificationSubscriber(this);

    private final EventBus eventBus;

    private final NotificationManagerCompat notificationManager;

    /**
     * Registers on the event bus and as a ContentManager listener at construction, so callbacks
     * can arrive as soon as the object exists.
     */
    public DownloadNotificationManager(Context context, EventBus eventBus, ContentManager contentManager) {
        this.context = context;
        this.eventBus = eventBus;
        this.contentManager = contentManager;
        this.notificationManager = NotificationManagerCompat.from(context);
        this.queued = new ArrayList<>();
        this.builders = new HashMap<>();
        this.eventBus.register(subscriber);
        this.contentManager.addListener(this);
    }

    @Override
    public void onDownloadProgress(ContentPackage contentPackage, int averageProgress, long speed, long timeLeft) {
        String identifier = contentPackage.getIdentifier();
        NotificationCompat.Builder builder = builders.get(identifier);
        if (builder != null) {
            builder.setContentText(context.getString(R.string.notification_download_download_speed_android,
                    AppUtils.formatFileSize(speed)));
            if (timeLeft > 0) {
                builder.setContentInfo(context.getString(R.string.notification_download_remaining_time_android,
                        DateUtils.formatElapsedTime(timeLeft)));
            } else {
                builder.setContentInfo("");
            }
            builder.setProgress(100, averageProgress, false);
            notificationManager.notify(identifier.hashCode(), builder.build());
        }
    }

    @Override
    public void onDownloadStateChanged(ContentPackage contentPackage, DownloadState oldState,
                                       DownloadState newState, Object userData) {
        String identifier = contentPackage.getIdentifier();
        int hashCode = identifier.hashCode();
        switch (newState) {
            case NONE:
                queued.remove(contentPackage);
                break;
            case QUEUED:
                queued.add(contentPackage);
                break;
            case IN_PROGRESS: {
                NotificationCompat.Builder builder = builders.get(identifier);
                if (builder != null) {
                    builder.setContentText(context.getString(R.string.notification_download_running_text_android));
                    // Indeterminate until onDownloadProgress delivers real percentages.
                    builder.setProgress(100, 0, true);
                    notificationManager.notify(hashCode, builder.build());
                }
                break;
            }
            case POST_PROCESSING: {
                NotificationCompat.Builder builder = builders.get(identifier);
                if (builder != null) {
                    builder.setContentText(context.getString(R.string.notification_download_verify_android));
                    builder.setProgress(100, 0, true);
                    builder.setContentInfo("");
                    notificationManager.notify(hashCode, builder.build());
                }
                break;
            }
            case FINISHED: {
                NotificationCompat.Builder builder = builders.get(identifier);
                if (builder != null) {
                    builder.setContentText(context.getString(R.string.notification_download_complete_text_android));
                    // Max 0 removes the bar. Turning off alert-once and ongoing lets the finished
                    // notification alert again and be swiped away.
                    builder.setProgress(0, 0, false);
                    builder.setOnlyAlertOnce(false);
                    builder.setContentInfo("");
                    builder.setOngoing(false);
                    Bundle extras = new Bundle();
                    extras.putString("EXTRA_CONTENT_ID", identifier);
                    // The tap target is a view intent for a URI whose scheme is pkapp-<package
                    // name>, with the package name also set as authority. Its last path segment is
                    // SlashPathUtils.suffix of the identifier.
                    String issueId = SlashPathUtils.suffix(identifier);
                    Uri uri = Uri.parse(String.format("pkapp-%s:///action/openIssueByID/%s",
                            context.getPackageName(), issueId))
                            .buildUpon().authority(context.getPackageName()).build();
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    builder.setContentIntent(PendingIntent
                            .getActivity(context, hashCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                    // The ongoing notification is cancelled before the final one is posted under
                    // the same id.
                    notificationManager.cancel(hashCode);
                    notificationManager.notify(hashCode, builder.build());
                }
                queued.remove(contentPackage);
                break;
            }
            case CANCELED: {
                queued.remove(contentPackage);
                // Cancels by id whether or not a builder exists; any builder stays in the map.
                notificationManager.cancel(hashCode);
                break;
            }
            case FAILED: {
                NotificationCompat.Builder builder = builders.get(identifier);
                if (builder != null) {
                    builder.setContentText(context.getString(R.string.notification_download_failed_short_android));
                    builder.setProgress(0, 0, false);
                    builder.setOnlyAlertOnce(false);
                    builder.setOngoing(false);
                    builder.setContentInfo("");
                    notificationManager.cancel(hashCode);
                    notificationManager.notify(hashCode, builder.build());
                }
                queued.remove(contentPackage);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onContentDeleted(String contentId) {
        // nothing
    }

    @Override
    public void onContentVersionDeleted(String contentId, int version) {
        // nothing
    }


    protected void onAppResumed(ReservedEvent event) {
        LOG.debug("onAppResumed[event={}]", event);
        updateNotifications(true);
    }

    protected void onAppPaused(PlaceholderEvent event) {
        LOG.debug("onAppPaused[event={}]", event);
        updateNotifications(false);
    }

    protected void onAppStopped(AppStopEvent event) {
        LOG.debug("onAppStopped[event={}]", event);
        updateNotifications(false);
    }

    /**
     * Synchronized so that a resume and a pause cannot interleave their changes to builders.
     */
    private synchronized void updateNotifications(boolean shouldHide) {
        if (shouldHide) {
            // user opened the app.
            // hide all pending notifications.
            Set<String> keys = new HashSet<>(builders.keySet());
            // The loop runs over a copy of the keys, so removing entries from the map doesn't
            // break iteration.
            for (String key : keys) {
                builders.remove(key);
                notificationManager.cancel(key.hashCode());
            }
        } else {
            // Each queued package gets a fresh builder that replaces any earlier one. Nothing is
            // posted here; the first notify comes from the next progress or state callback.
            List<ContentPackage> contentPackages = new ArrayList<>(queued);
            for (ContentPackage contentPackage : contentPackages) {
                showNotification(contentPackage);
            }
        }
    }

    /**
     * Builds, but does not post, one package's notification: it is ongoing, alerts once, and opens
     * the kiosk activity when tapped.
     */
    private void showNotification(ContentPackage contentPackage) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(contentPackage.getDisplayName());
        builder.setOnlyAlertOnce(true);
        // Lollipop and later use a dedicated status-bar icon, and older versions use the app icon.
        // The large icon is always the app icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_stat_file_cloud_download);
        } else {
            builder.setSmallIcon(context.getApplicationInfo().icon);
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                context.getApplicationInfo().icon));
        builder.setAutoCancel(true);
        builder.setOngoing(true);
        String identifier = contentPackage.getIdentifier();
        Intent intent = PurpleKioskActivity.createIntent(context);
        PendingIntent contentIntent = PendingIntent
                .getActivity(context, identifier.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        builders.put(identifier, builder);
    }
}
