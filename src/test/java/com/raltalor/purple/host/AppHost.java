package com.raltalor.purple.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.raltalor.purple.android.app.purple.RoutingActivity;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.kiosk.KioskLauncher;
import com.raltalor.purple.android.app.purple.connect.composer.bonjour.BonjourAndroidServiceImpl;
import com.raltalor.purple.android.app.purple.splash.SplashActivity;
import com.raltalor.purple.android.content.manager.AndroidDownloadService;
import com.raltalor.purple.android.kiosk.purple.CategorySelectionStatus;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;
import com.raltalor.purple.android.kiosk.purple.categories.KioskCategoryChooserDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The part of the Android host that Robolectric leaves out: it starts the activities the app
 * starts, one after the other, destroys those that finished, and runs the main looper while the
 * app's background work goes on.
 */
public class AppHost {

    /** The service each of the app's service connections binds to. */
    private static final Map<String, Class<? extends Service>> BOUND_SERVICES = new HashMap<>();

    /** The system property with which SAC's ParserFactory picks a CSS parser. */
    private static final String SAC_PARSER = "org.w3c.css.sac.parser";

    static {
        // Keys are the exact class names of the connection objects, so a subclass or an anonymous
        // connection gets no service.
        BOUND_SERVICES.put("com.raltalor.purple.android.content.manager.AndroidContentManager", AndroidDownloadService.class);
        BOUND_SERVICES.put("com.raltalor.purple.android.app.purple.connect.composer.ComposerConnectActivity", BonjourAndroidServiceImpl.class);
        // Robolectric loads org.w3c.* outside its sandbox, so SAC's ParserFactory would make
        // cssparser's parser from the other class loader, which cssparser's own classes then do
        // not recognise (the storytelling engine's text.css fails to parse). A parser name that
        // the factory cannot load makes cssparser fall back to its SACParserCSS21 in the sandbox.
        if (System.getProperty(SAC_PARSER) == null) {
            // Set only when unset, so a value given to the JVM wins.
            System.setProperty(SAC_PARSER, "sandbox.only.SACParserCSS21");
        }
    }

    /**
     * The back stack, newest last: the last controller is the top activity.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** The request code of each activity started for a result (by the activity below it). */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();

    /** Whether the app was left with the home key: then its activities are all stopped. */
    private boolean left;

    /**
     * Robolectric keeps listing a bound connection every turn; this set hands each one its service
     * only once.
     */
    private final Set<ServiceConnection> connected = new HashSet<>();

    private Activity current;

    /** Whether the host answers the kiosk's first-run category question itself. */
    private boolean answersFirstRunCategory = true;

    /** The started intents that name no component of the app (views of links, files, ...), in order. */
    private final List<Intent> external = new ArrayList<>();

    /** The intent with which the system starts the app from its launcher icon. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** The intent with which the system hands a tapped link to the app. */
    public static Intent deepLink(final String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), RoutingActivity.class));
    }

    /** Starts the activity of the intent's component and follows the activities it starts. */
    public AppHost start(final Intent intent) {
        useLoopbackWifi();
        launch(intent, -1);
        return this;
    }

    /**
     * Runs the looper and follows started activities until {@code done} holds or the time is up.
     */
    public boolean runUntil(final Condition done, final long timeoutMillis) {
        // The deadline is real time, not looper time.
        final long deadline = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < deadline) {
            step();
            if (done.holds(this)) {
                return true;
            }
            sleep();
        }
        // One last check, so a condition that came true during the final sleep still counts.
        return done.holds(this);
    }

    /** Runs the looper for the given real time, following started activities. */
    public AppHost runFor(final long millis) {
        // This condition never holds, so the loop runs until the time is up.
        runUntil(host -> false, millis);
        return this;
    }

    /**
     * Runs the main looper one message at a time until {@code done} holds or the time is up, for
     * what shows only between two messages of the app (a notification that the next one replaces);
     * started activities are not followed.
     */
    public boolean runMessagesUntil(final Condition done, final long timeoutMillis) {
        final long deadline = System.currentTimeMillis() + timeoutMillis;
        // One message at a time, so a state that lasts only until the next message is still seen.
        while (!done.holds(this)) {
            if (System.currentTimeMillis() >= deadline) {
                return false;
            } else if (shadowOf(Looper.getMainLooper()).isIdle()) {
                sleep();
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        return true;
    }

    /**
     * Runs the looper until the app starts an activity of the given type and returns its intent,
     * without building that activity (for a screen whose own part is not under test); null when
     * the time is up. Other started activities are followed as usual.
     */
    public Intent runUntilStarted(final Class<? extends Activity> type, final long timeoutMillis) {
        final long deadline = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < deadline) {
            connectBoundServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            answerFirstRunCategory();
            final Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The matching intent has left the queue, so step() will not build it later.
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            } else if (next != null) {
                launch(next, requestCode(next));
            }
            destroyFinished();
            sleep();
        }
        return null;
    }

    /** The started intents that named no component, which another app would handle. */
    public List<Intent> externalIntents() {
        // A copy, so callers cannot change the host's list.
        return new ArrayList<>(external);
    }

    public Activity current() {
        return current;
    }

    /** The activity of the given type, once started. */
    public <T extends Activity> T find(final Class<T> type) {
        // Newest first, so the topmost instance of the type is returned.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            final Activity activity = controllers.get(i).get();
            if (type.isInstance(activity)) {
                return type.cast(activity);
            }
        }
        return null;
    }

    /** The added fragment of the given type in the current activity, also among fragments' children. */
    public <T extends Fragment> T fragment(final Class<T> type) {
        return current instanceof FragmentActivity ? fragment(((FragmentActivity) current).getSupportFragmentManager(), type) : null;
    }

    private static <T extends Fragment> T fragment(final FragmentManager manager, final Class<T> type) {
        for (final Fragment fragment : manager.getFragments()) {
            // Fragments that are not added are skipped along with their children.
            if (fragment != null && fragment.isAdded()) {
                final T found = type.isInstance(fragment) ? type.cast(fragment) : fragment(fragment.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean isShowing(final Class<? extends Activity> type) {
        // An activity that is finishing does not count as showing.
        return type.isInstance(current) && !current.isFinishing();
    }

    /**
     * Robolectric creates no service on bindService: builds the service a connection binds to and
     * hands the connection its binder, as the system does.
     */
    public AppHost connectBoundServices() {
        final Application application = RuntimeEnvironment.getApplication();
        for (final ServiceConnection connection : shadowOf(application).getBoundServiceConnections()) {
            final Class<? extends Service> type = BOUND_SERVICES.get(connection.getClass().getName());
            // add() is false for a connection already served.
            if (type != null && connected.add(connection)) {
                final Intent intent = new Intent(application, type);
                final Service service = Robolectric.buildService(type, intent).create().get();
                connection.onServiceConnected(new ComponentName(application, type), service.onBind(intent));
            }
        }
        return this;
    }

    /**
     * Robolectric runs no service on startService: builds each started IntentService and hands it
     * its intent, as the system does; it handles the intent on its own worker thread.
     */
    @SuppressWarnings("unchecked")
    public AppHost runStartedIntentServices() {
        final Application application = RuntimeEnvironment.getApplication();
        Intent intent;
        // Drains the queue. Started services that are not IntentServices leave it without being
        // run.
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            try {
                final Class<?> type = Class.forName(intent.getComponent().getClassName());
                if (IntentService.class.isAssignableFrom(type)) {
                    Robolectric.buildService((Class<? extends Service>) type, intent).create().startCommand(0, 1);
                }
            } catch (final ClassNotFoundException e) {
                throw new IllegalStateException("No service " + intent.getComponent().getClassName(), e);
            }
        }
        return this;
    }

    /**
     * One turn: the main looper runs what is due (the clock moves on 50 ms), then a started activity
     * is built and the finished ones are destroyed.
     */
    public void step() {
        connectBoundServices();
        // The looper clock moves 50 ms per step, while a step plus sleep() takes at least 10 ms of
        // real time. So a message delayed 1 s is due after 20 steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Runs after the looper, so a chooser shown in this turn is answered in the same turn.
        answerFirstRunCategory();
        // At most one started activity is built per step; the others wait in the queue for later
        // steps.
        final Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            launch(next, requestCode(next));
        }
        destroyFinished();
    }

    /**
     * The test answers the kiosk's first-run category question itself (a test of the chooser);
     * otherwise the host does, see {@link #answerFirstRunCategory()}.
     */
    public AppHost leaveFirstRunCategoryToTest() {
        answersFirstRunCategory = false;
        return this;
    }

    /**
     * On its first run the kiosk asks for a category (categories.xml of the app's resources) and
     * syncs nothing before it has one, nor handles the link it was opened with: the host answers
     * with the first category, whose tags cover every issue, as a user who wants to see every
     * issue would. Only that first question: a chooser opened later is left to the test.
     */
    private void answerFirstRunCategory() {
        final KioskCategoryChooserDialogFragment chooser = answersFirstRunCategory ? fragment(KioskCategoryChooserDialogFragment.class) : null;
        final Object kioskManager = chooser == null || !(RuntimeEnvironment.getApplication() instanceof KioskLauncher)
                || ((KioskLauncher) RuntimeEnvironment.getApplication()).getKioskContext() == null
                ? null : ((KioskLauncher) RuntimeEnvironment.getApplication()).getKioskContext().getKioskManager();
        if (!(kioskManager instanceof PurpleKioskManager)
                || ((PurpleKioskManager) kioskManager).getCategorySelectionStatus() != CategorySelectionStatus.NEEDED
                || chooser.getView() == null || chooser.getDialog() == null || !chooser.getDialog().isShowing()) {
            return;
        }
        final Spinner spinner = (Spinner) chooser.getView().findViewById(ViewIds.spinner_categories);
        // With no categories nothing is clicked, and the question is tried again next turn.
        if (spinner.getCount() > 0) {
            spinner.setSelection(0);
            chooser.getView().findViewById(ViewIds.btn_select_category).performClick();
        }
    }

    /**
     * The back key on the current activity; when that finishes it, the activity below it is
     * brought back to the front, as the system does.
     */
    public AppHost back() {
        current.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        destroyFinished();
        return this;
    }

    /** The home key: the app is left, its activity on top paused and stopped, as the system does. */
    public AppHost home() {
        // Only the top is paused, because those below are stopped already; a second home() does
        // nothing.
        if (!left && !controllers.isEmpty()) {
            controllers.get(controllers.size() - 1).pause().stop();
        }
        left = true;
        return this;
    }

    /**
     * Destroys the finished activities, as the system does: the one on top is paused and stopped
     * first (those below are stopped already). When the top one finished, the activity now on top
     * comes back to the front (unless the app was left), given the results of the activities it
     * started for one before it resumes.
     */
    private void destroyFinished() {
        // Taken before any removal, to tell afterwards whether the top changed.
        final Activity top = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
        final List<Runnable> results = new ArrayList<>();
        // Goes from the top down, so removing index i leaves index i - 1 still pointing at the
        // activity below it.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            final Activity activity = controllers.get(i).get();
            if (activity.isFinishing()) {
                // When the app was left, home() already stopped the top.
                if (activity == top && !left) {
                    controllers.get(i).pause().stop();
                }
                controllers.remove(i).destroy();
                final Integer requestCode = requestCodes.remove(activity);
                if (requestCode != null && i > 0) {
                    final Activity caller = controllers.get(i - 1).get();
                    // Results are held back until the caller has been restarted, so it gets them
                    // before it resumes.
                    results.add(() -> shadowOf(caller).callOnActivityResult(requestCode,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent()));
                }
            }
        }
        // When every activity finished, current stays the last destroyed one.
        final boolean back = !controllers.isEmpty() && controllers.get(controllers.size() - 1).get() != top;
        if (back) {
            current = controllers.get(controllers.size() - 1).get();
        }
        // After home() the new top is made current but stays stopped.
        if (back && !left) {
            controllers.get(controllers.size() - 1).restart();
        }
        results.forEach(Runnable::run);
        if (back && !left) {
            controllers.get(controllers.size() - 1).resume();
        }
    }

    /**
     * The request code the started intent asked a result with (the instrumentation keeps each
     * started intent with it too, newest last); -1 when it asked none.
     */
    private int requestCode(final Intent started) {
        ShadowActivity.IntentForResult forResult;
        // Matched by identity with the very Intent object the app started. Entries before the
        // match are taken off ShadowActivity's queue.
        while (current != null && (forResult = shadowOf(current).getNextStartedActivityForResult()) != null) {
            if (forResult.intent == started) {
                return forResult.requestCode;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private void launch(final Intent intent, final int requestCode) {
        final ComponentName component = intent.getComponent();
        // No component means an implicit intent, such as an ACTION_VIEW of a file, which another
        // app would handle.
        if (component == null) {
            external.add(intent);
            return;
        }
        try {
            final Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            // Only when that type is on top and not finishing; otherwise a new instance is
            // stacked.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && type.isInstance(current) && !current.isFinishing()) {
                // A single-top intent for the activity on top goes to its onNewIntent, as the
                // system hands it: paused (or restarted, when the app was left), given the intent, resumed.
                final ActivityController<? extends Activity> top = controllers.get(controllers.size() - 1);
                (left ? top.restart() : top.pause()).newIntent(intent).resume();
                left = false;
                return;
            }
            final ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // The old top is stopped before the new one comes up; when the app was left it is
            // stopped already.
            if (!controllers.isEmpty() && !left) {
                controllers.get(controllers.size() - 1).pause().stop();
            }
            controllers.add(controller);
            left = false;
            // setup() takes the activity from create to resumed and visible.
            current = controller.setup().get();
            // Only starts for a result are recorded; -1 marks a plain start.
            if (requestCode >= 0) {
                requestCodes.put(current, requestCode);
            }
        } catch (final ClassNotFoundException e) {
            throw new IllegalStateException("No activity " + component.getClassName(), e);
        }
    }

    /** The visible views of the current screen, one line each: class, id name, text. */
    public String screenText() {
        final StringBuilder text = new StringBuilder();
        if (current != null) {
            text.append(current.getClass().getSimpleName()).append('\n');
            describe(current.getWindow().getDecorView(), 1, text);
        }
        // Only the latest dialog is described.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append("Dialog\n");
            describe(dialog.getWindow().getDecorView(), 1, text);
        }
        return text.toString();
    }

    private void describe(final View view, final int depth, final StringBuilder text) {
        // INVISIBLE and GONE views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            text.append("  ");
        }
        text.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                text.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (final Resources.NotFoundException e) {
                text.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" \"").append(((TextView) view).getText()).append('"');
        }
        text.append('\n');
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, text);
            }
        }
    }

    /**
     * The device's Wi-Fi address is this machine's loopback address, so what the app sends on its
     * Wi-Fi (Bonjour's multicast) stays on this machine.
     */
    private static void useLoopbackWifi() {
        final WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** Draws the current screen into a PNG file. */
    public void writeScreenshot(final File file) throws IOException {
        final View root = current.getWindow().getDecorView();
        // createBitmap refuses a zero width or height, which a screen not yet laid out has.
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep() {
        try {
            // A short real pause lets the app's background threads work between turns.
            Thread.sleep(10);
        } catch (final InterruptedException e) {
            // Keeps the interrupt flag set; the loop still runs until its deadline.
            Thread.currentThread().interrupt();
        }
    }

    /** Something the host waits for. */
    public interface Condition {
        boolean holds(AppHost host);
    }
}
