package com.raltalor.purple.host;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts the app as a new process would: Robolectric keeps the app's classes, and with
 * them their static singletons, from one test to the next, so before the test's application is
 * created the singletons an earlier test's application made are dropped (the content manager,
 * bound to that application and its download service, and the shared image loaders), and the
 * counts of activities by which the app tells it is left start at zero.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    /**
     * Each entry is a class name and the name of its static field; a class this sandbox has not
     * loaded is skipped, and any other reflective failure stops the test rather than let it start
     * with an earlier test's instance.
     */
    private static final String[][] SINGLETONS = {
            {"com.raltalor.purple.android.content.manager.AndroidContentManager", "instance"},
            {"com.raltalor.purple.android.app.purple.SingletonImageLoader", "instance"},
            {"com.raltalor.purple.android.presenter.storytelling.SharedImageLoader", "instance"},
    };

    private static final String[] ACTIVITY_COUNTS = {"activeCount", "resumedCount", "startedCount"};

    @Override
    public void onSetupApplicationState() {
        // Runs in the sandbox, whose loader holds the app's classes.
        final ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (final String[] singleton : SINGLETONS) {
            try {
                // With false, looking the class up does not initialize it.
                final Field field = Class.forName(singleton[0], false, loader).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                // A static field takes a null receiver.
                field.set(null, null);
            } catch (final ClassNotFoundException e) {
                // not loaded in this sandbox: nothing to drop
            } catch (final ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot drop " + singleton[0] + "." + singleton[1], e);
            }
        }
        for (final String count : ACTIVITY_COUNTS) {
            try {
                final Field field = Class.forName("com.raltalor.purple.android.app.purple.TrackingStabbedAppCompatActivity", false, loader)
                        .getDeclaredField(count);
                field.setAccessible(true);
                ((AtomicInteger) field.get(null)).set(0);
            } catch (final ClassNotFoundException e) {
                // not loaded in this sandbox: nothing counted
            } catch (final ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot reset " + count, e);
            }
        }
    }
}
