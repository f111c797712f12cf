/*
 * Launches the app through AppHost and waits for what the splash screen ends in under different
 * server and device conditions. Either the kiosk appears after initialization reaches DONE, or the
 * splash shows a dialog fragment, found by its tag. The server serves either the project's data or
 * a single apps.json written into a temporary folder. Some tests start no server at all, to act
 * out being offline or an unreachable server, so tearDown stops the server only when one was
 * started.
 */
package com.raltalor.purple.android.app.purple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.initialization.AppInitializationManager.InitializationState.Status;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.splash.AppNotSuitableForPlatformDialogFragment;
import com.raltalor.purple.android.app.purple.splash.SplashActivity;
import com.raltalor.purple.android.app.purple.status.AppAccessPermissionDeniedDialogFragment;
import com.raltalor.purple.android.app.purple.status.AppStatusErrorDialogFragment;
import com.raltalor.purple.android.app.purple.status.AppUpdateDialogFragment;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The start: the splash runs the initialization phases against the stand-in server and opens the
 * kiosk, or shows the dialog the app status asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;

    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        // The field stays null in tests that never start a server.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void startOpensTheKioskWithAllPhasesDone() throws Exception {
        server = StandInServer.fromProject().start();
        host.start(AppHost.launcherIntent());

        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), 20000));
        final PurpleApplication application = (PurpleApplication) RuntimeEnvironment.getApplication();
        // Reads the application's initialization manager directly to check that every phase
        // finished.
        assertEquals(Status.DONE, application.appInitializationManager.getState().getStatus());
    }

    @Test
    public void unsupportedPlatformShowsItsDialogAndNoKiosk() throws Exception {
        server = StandInServer.fromProject().start();
        // The app's platform is android, which an Amazon device does not run.
        ShadowBuild.setManufacturer("Amazon");
        host.start(AppHost.launcherIntent());

        assertTrue(host.runUntil(h -> dialog(AppNotSuitableForPlatformDialogFragment.TAG) != null, 20000));
        // The wait runs for the full ten seconds and expects the kiosk never to appear.
        assertFalse(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), 10000));
    }

    @Test
    public void unknownAppIsDeniedAccess() throws Exception {
        // An empty object lists no apps at all, so this app's entry cannot be found.
        server = serverWithApps("{}");
        host.start(AppHost.launcherIntent());

        assertTrue(host.runUntil(h -> dialog(AppAccessPermissionDeniedDialogFragment.TAG) != null, 20000));
    }

    @Test
    public void versionBelowTheMinimumAsksForAnUpdate() throws Exception {
        // Only the app demo is listed, with a minimum version that the test expects to be above
        // the installed one.
        server = serverWithApps("{\"demo\": {\"minimumVersion\": \"2.0\", \"updateUrl\": \"http://127.0.0.1:18080/update\", \"config\": {}}}");
        host.start(AppHost.launcherIntent());

        assertTrue(host.runUntil(h -> dialog(AppUpdateDialogFragment.TAG) != null, 20000));
    }

    @Test
    public void offlineWithoutSavedStatusOffersRetry() throws Exception {
        final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device looks offline. With no saved status there is nothing
        // to fall back on.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        host.start(AppHost.launcherIntent());

        assertTrue(host.runUntil(h -> dialog(AppStatusErrorDialogFragment.TAG) != null, 20000));
        // The positive button is the retry the dialog offers.
        assertNotNull(((AlertDialog) dialog(AppStatusErrorDialogFragment.TAG).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void unreachableServerOffersRetryThatRecovers() throws Exception {
        // No server is started yet, so the status request fails.
        host.start(AppHost.launcherIntent());
        assertTrue(host.runUntil(h -> dialog(AppStatusErrorDialogFragment.TAG) != null, 20000));

        // The server comes up only after the error dialog is showing. Clicking retry has to run
        // initialization again and get through to the kiosk.
        server = StandInServer.fromProject().start();
        ((AlertDialog) dialog(AppStatusErrorDialogFragment.TAG).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), 20000));
    }

    private StandInServer serverWithApps(final String apps) throws Exception {
        // TemporaryFolder gives each test its own root, so creating a data folder does not collide
        // between tests.
        final File data = folder.newFolder("data");
        Files.write(new File(data, "apps.json").toPath(), apps.getBytes(StandardCharsets.UTF_8));
        return new StandInServer(data).start();
    }

    private DialogFragment dialog(final String tag) {
        // The status dialogs live in the splash's fragment manager. The result is null when no
        // splash activity is found.
        final SplashActivity splash = host.find(SplashActivity.class);
        return splash == null ? null : (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
