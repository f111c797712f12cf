/*
 * Tests push handling by driving the app through an AppHost against a StandInServer that is
 * created and started in setUp and stopped in tearDown. Each test first starts the kiosk from the
 * launcher intent. The registration tests then poll the server's registeredTokens. The message
 * tests inject a GCM broadcast through receivePush and poll either the shadowed
 * NotificationManager or the host's screen text. host.runUntil takes a condition and a timeout in
 * milliseconds, and its boolean result is asserted true when the state must appear and false when
 * it must not.
 */
package com.raltalor.purple.android.app.purple.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.raltalor.purple.android.app.purple.R;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.settings.SettingsActivity;
import com.raltalor.purple.android.app.purple.splash.SplashActivity;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push from the app's start: the token registered with the backend, and messages received by
 * GcmBroadcastReceiver handed through GcmIntentService to the push listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Created anew in each setUp; its registeredTokens list is what the registration tests compare
     * against.
     */
    private StandInServer server;

    /**
     * JUnit makes a new test instance per test method, so each test drives its own host.
     */
    private final AppHost host = new AppHost();

    private Application application;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.fromProject().start();
        application = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registrationPostsTheTokenOnce() throws Exception {
        startKiosk();
        // Registration happens some time after the kiosk shows, so the test polls for up to 10 s
        // rather than checking once.
        assertTrue(host.runUntil(h -> !server.registeredTokens().isEmpty(), 10000));
        // The test relies on register giving the same token for the same sender id as the app
        // received, so the server must hold exactly that one token and no other.
        final String token = GoogleCloudMessaging.getInstance(application).register(application.getString(R.string.gcm_sender_id));
        assertEquals(Collections.singletonList(token), server.registeredTokens());

        // A second start finds the token stored for this version and registers nothing.
        startKiosk();
        // False means no second token arrived within the 2 s window, which is the proof that the
        // second start skipped registration.
        assertFalse(host.runUntil(h -> server.registeredTokens().size() > 1, 2000));
    }

    @Test
    public void tokenStoredByAnOlderVersionIsRegisteredAgain() throws Exception {
        // Stores a token under the previous version code, for example appVersion 6 and
        // "token-of-version-6" when the installed versionCode is 7, so the stored entry does not
        // match the running version.
        final int versionCode = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        // commit writes synchronously, so the values are in the preferences before the kiosk
        // starts and reads them.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("registration_id", "token-of-version-" + (versionCode - 1))
                .putInt("appVersion", versionCode - 1)
                .commit();
        startKiosk();
        assertTrue(host.runUntil(h -> !server.registeredTokens().isEmpty(), 10000));
        final String token = GoogleCloudMessaging.getInstance(application).register(application.getString(R.string.gcm_sender_id));
        // Only the freshly obtained token may reach the server; the stale stored token must never
        // be posted.
        assertEquals(Collections.singletonList(token), server.registeredTokens());
    }

    @Test
    public void messagePushShowsNotificationThatOpensTheApp() {
        startKiosk();
        // Type "1" carries a text, which the notification is expected to show as its content text.
        receivePush("1", "A new issue is out");

        final NotificationManager notifications = application.getSystemService(NotificationManager.class);
        assertTrue(host.runUntil(h -> !shadowOf(notifications).getAllNotifications().isEmpty(), 5000));
        final Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("A new issue is out", shadowOf(notification).getContentText());
        // getSavedIntent unwraps the notification's PendingIntent, so the test can check which
        // activity a tap would open.
        final Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void newContentPushTellsTheShownKiosk() {
        startKiosk();
        // Type "0" is sent with no msg extra at all.
        receivePush("0", null);

        final String text = application.getString(R.string.notification_new_content_available_android);
        // Passes once the new-content string appears anywhere in the host's rendering of the shown
        // screen.
        assertTrue(host.runUntil(h -> h.screenText().contains(text), 5000));
    }

    @Test
    public void newContentPushWithoutShownKioskPostsNotificationThatReopensItRefreshed() {
        startKiosk();
        // Leaving the kiosk stops its fragment, so nothing on the bus takes the event.
        host.start(AppHost.deepLink("purple://app/settings/open"));
        // The kiosk is no longer in front before the push arrives, which is what sends this case
        // to the notification path.
        assertTrue(host.runUntil(h -> h.isShowing(SettingsActivity.class), 10000));
        receivePush("0", null);

        final NotificationManager notifications = application.getSystemService(NotificationManager.class);
        assertTrue(host.runUntil(h -> !shadowOf(notifications).getAllNotifications().isEmpty(), 5000));
        final List<Notification> shown = shadowOf(notifications).getAllNotifications();
        final Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(PurpleKioskActivity.class.getName(), open.getComponent().getClassName());
        // getBooleanExtra defaults to false here, so the assertion fails when the extra is missing
        // as well as when it is false.
        assertTrue(open.getBooleanExtra("EXTRA_REFRESH_KIOSK", false));

        // Tapped, it opens the kiosk, which reloads and lists the issues again.
        host.start(open);
        // The screen text is the failure message, so a timeout prints what was shown; "Alps" is an
        // issue title served by the StandInServer.
        assertTrue(host.screenText(), host.runUntil(h -> h.isShowing(PurpleKioskActivity.class) && h.screenText().contains("#txt_issue_title \"Alps\""), 20000));
    }

    private void startKiosk() {
        host.start(AppHost.launcherIntent());
        // The kiosk activity must be showing within 20 s or the calling test fails here.
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), 20000));
    }

    /** A GCM message broadcast as Play Services sends it; the system then runs the started service. */
    private void receivePush(final String type, final String msg) {
        // setPackage limits delivery to this app's receivers, and "from" is set to the app's own
        // sender id string.
        final Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(application.getPackageName())
                .putExtra("from", application.getString(R.string.gcm_sender_id))
                .putExtra("type", type);
        // A null msg leaves the extra absent rather than storing a null value.
        if (msg != null) {
            push.putExtra("msg", msg);
        }
        application.sendBroadcast(push);
        // One step lets the receiver run and start its service before the started-services queue
        // is checked.
        host.step();
        // peek only inspects the started service without taking it off the queue, so
        // runStartedIntentServices can still run it next.
        assertNotNull(shadowOf(application).peekNextStartedService());
        host.runStartedIntentServices();
    }
}
