package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.app.purple.kiosk.KioskLauncher;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.host.AppHost;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher against the stand-in server and waits for the kiosk context to
 * have synced the catalogue: the kiosk tests' common start.
 */
public final class KioskApp {

    public static final long TIMEOUT = 20000L;

    public final AppHost host = new AppHost();

    /** Starts the app and waits until the kiosk activity shows a synced kiosk. */
    public KioskApp start() {
        host.start(AppHost.launcherIntent());
        if (!host.runUntil(h -> h.isShowing(PurpleKioskActivity.class) && isSynced(), TIMEOUT)) {
            throw new AssertionError("The kiosk was not synced; screen:\n" + host.screenText());
        }
        return this;
    }

    public static PurpleKioskContext context() {
        return (PurpleKioskContext) ((KioskLauncher) RuntimeEnvironment.getApplication()).getKioskContext();
    }

    public static PurpleKioskManager manager() {
        return context().purpleKioskManager;
    }

    public static boolean isSynced() {
        final PurpleKioskContext context = context();
        return context != null && context.purpleKioskManager != null && context.purpleKioskManager.getKiosk() != null
                && !context.purpleKioskManager.isSyncing();
    }

    /** The issue of the current kiosk with the given id. */
    public static Issue issue(final String issueId) {
        final Kiosk kiosk = manager().getKiosk();
        for (final Publication publication : kiosk.getPublications()) {
            for (final Issue issue : publication.getIssues()) {
                if (issueId.equals(issue.getIssueId())) {
                    return issue;
                }
            }
        }
        throw new AssertionError("No issue " + issueId);
    }
}
