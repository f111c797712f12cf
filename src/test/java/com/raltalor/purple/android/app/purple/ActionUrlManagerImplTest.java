package com.raltalor.purple.android.app.purple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.raltalor.purple.android.app.ActionUrlHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How an action URL is normalised and handed to the handlers or to another app.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionUrlManagerImplTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private final ActionUrlManagerImpl manager = new ActionUrlManagerImpl(application);

    /**
     * Each entry is the handler's name, a space and the Uri it received. JUnit builds a new test
     * instance per test method, so every test starts with an empty list.
     */
    private final List<String> asked = new ArrayList<>();

    @Test
    public void theNewestHandlerIsAskedFirstAndTheFirstToTakeTheUrlEndsTheSearch() {
        manager.addActionUrlHandler(handler("app", true));
        manager.addActionUrlHandler(handler("kiosk", false));
        manager.addActionUrlHandler(handler("activity", false));
        assertTrue(manager.handleActionUrl("pkapp:action/openSettings"));
        assertEquals(Arrays.asList("activity purple://app/settings/open", "kiosk purple://app/settings/open",
                "app purple://app/settings/open"), asked);
    }

    @Test
    public void aLinkForTheAppIsHandledInsideAndOneForAnotherAppOutside() {
        manager.addActionUrlHandler(handler("app", true));
        // The scheme purple-<this app's package> counts as this app's own, so the handler sees the
        // same host and path under the plain purple scheme.
        assertTrue(manager.handleActionUrl("purple-" + application.getPackageName() + "://app/info/open"));
        assertEquals(Arrays.asList("app purple://app/info/open"), asked);

        assertTrue(manager.handleActionUrl("purple-com.example.other://app/info/open"));
        // Still one entry, because no handler was asked about the other package's link.
        assertEquals(1, asked.size());
        final Intent view = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("purple-com.example.other://app/info/open", view.getDataString());
    }

    /**
     * The handler logs the call, then returns takes whatever the URI is.
     */
    private ActionUrlHandler handler(final String name, final boolean takes) {
        return new ActionUrlHandler() {
            @Override
            public boolean handleActionUrl(final Uri uri) {
                asked.add(name + " " + uri);
                return takes;
            }
        };
    }
}
