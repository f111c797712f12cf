package com.raltalor.purple.android.kiosk.purple;

import android.view.View;
import android.widget.Spinner;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.kiosk.KioskLauncher;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.kiosk.purple.categories.Category;
import com.raltalor.purple.android.kiosk.purple.categories.KioskCategoryChooserDialogFragment;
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

    /**
     * In milliseconds.
     */
    public static final long TIMEOUT = 20000L;

    public final AppHost host = new AppHost();

    /** Starts the app and waits until the kiosk activity shows a synced kiosk. */
    public KioskApp start() {
        host.start(AppHost.launcherIntent());
        // isSynced alone could already hold before the kiosk activity is shown, so both are
        // required.
        if (!host.runUntil(h -> h.isShowing(PurpleKioskActivity.class) && isSynced(), TIMEOUT)) {
            throw new AssertionError("The kiosk was not synced; screen:\n" + host.screenText());
        }
        return this;
    }

    /** The category chooser the kiosk shows, once it has loaded the categories; else null. */
    public KioskCategoryChooserDialogFragment categoryChooser() {
        final KioskCategoryChooserDialogFragment chooser = host.fragment(KioskCategoryChooserDialogFragment.class);
        // The chooser counts as shown only when its dialog is up and the content container is
        // visible, that is once the categories have loaded.
        if (chooser == null || chooser.getView() == null || chooser.getDialog() == null || !chooser.getDialog().isShowing()
                || chooser.getView().findViewById(ViewIds.container_content).getVisibility() != View.VISIBLE) {
            return null;
        }
        return chooser;
    }

    /** Picks the category with the given identifier in the shown chooser and confirms it; false while none shows. */
    public boolean chooseCategory(final String identifier) {
        final KioskCategoryChooserDialogFragment chooser = categoryChooser();
        if (chooser == null) {
            return false;
        }
        // The spinner's items are Category objects.
        final Spinner spinner = (Spinner) chooser.getView().findViewById(ViewIds.spinner_categories);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (identifier.equals(((Category) spinner.getItemAtPosition(i)).getIdentifier())) {
                spinner.setSelection(i);
                chooser.getView().findViewById(ViewIds.btn_select_category).performClick();
                return true;
            }
        }
        // An unknown identifier fails at once instead of returning false, so a wait on this method
        // does not spin until its timeout.
        throw new AssertionError("No category " + identifier);
    }

    public static PurpleKioskContext context() {
        // The application must implement KioskLauncher, or this cast fails.
        return (PurpleKioskContext) ((KioskLauncher) RuntimeEnvironment.getApplication()).getKioskContext();
    }

    public static PurpleKioskManager manager() {
        return context().purpleKioskManager;
    }

    public static boolean isSynced() {
        final PurpleKioskContext context = context();
        // Each step may still be null early in the start; a kiosk being synced counts as not yet
        // synced.
        return context != null && context.purpleKioskManager != null && context.purpleKioskManager.getKiosk() != null
                && !context.purpleKioskManager.isSyncing();
    }

    /** The issue of the current kiosk with the given id. */
    public static Issue issue(final String issueId) {
        // The first issue with that id wins; the kiosk must be loaded, or getPublications throws a
        // NullPointerException.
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
