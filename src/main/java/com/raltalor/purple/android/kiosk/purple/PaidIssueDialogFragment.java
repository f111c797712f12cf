/*
 * Shows a dialog for a paid issue the user cannot open. With purchase options available, its
 * purchase button either starts an in-app purchase for the issue's product or opens the issue's
 * fragment, depending on purchase mode; otherwise it only shows a read-permission-expired notice
 * with an OK button. The factory copies the issue and its publication into the argument bundle.
 * onCreate restores them and fetches the purchases manager and fragment factory from the
 * application's kiosk context, and onCreateDialog and the click handler then rely on that state.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.kiosk.KioskLauncher;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import javax.annotation.Nonnull;

public class PaidIssueDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = PaidIssueDialogFragment.class.getSimpleName();

    private static final String ARG_CONTENT_ID = "ARG_CONTENT_ID";
    private static final String ARG_PUBLICATION = "ARG_PUBLICATION";
    private static final String ARG_PURCHASE_MODE = "ARG_PURCHASE_MODE";
    private static final String ARG_PURCHASE_OPTIONS_AVAILABLE = "ARG_PURCHASE_OPTIONS_AVAILABLE";

    /**
     * Both flags are read back from the arguments in onCreate and steer the dialog content and
     * click handling.
     */
    private boolean purchaseMode;
    private boolean purchaseOptionsAvailable;

    private PurpleKioskContext kioskContext;
    /**
     * Set in onCreate from the kiosk context and null until then.
     */
    KioskPurchasesManager purchasesManager;
    KioskFragmentFactory fragmentFactory;
    private Issue issue;

    /**
     * @param issue        the issue of which the dialog will be shown
     * @param purchaseMode true to start the purchase directly from the dialog, false to open the
     *                     issue's fragment instead
     */
    public static PaidIssueDialogFragment newInstance(@Nonnull Issue issue, boolean purchaseMode) {
        // Always enables purchase options.
        return newInstanceWithOptions(issue, purchaseMode, true);
    }

    public static PaidIssueDialogFragment newInstanceWithOptions(@Nonnull Issue issue,
                                                                 boolean purchaseMode,
                                                                 boolean purchaseOptionsAvailable) {
        final PaidIssueDialogFragment fragment = new PaidIssueDialogFragment();
        final Bundle args = new Bundle();
        // The issue and publication are rebuilt from their ContentValues, so the bundle holds
        // separate objects rather than the caller's. The publication is also stored under its own
        // key, and onCreate reattaches that stored copy to the restored issue.
        final Issue clonedIssue = new Issue(issue.toContentValues());
        final Publication clonedPublication = new Publication(issue.getPublication().toContentValues());
        clonedIssue.setPublication(clonedPublication);

        args.putParcelable(ARG_CONTENT_ID, clonedIssue);
        args.putParcelable(ARG_PUBLICATION, clonedPublication);
        args.putBoolean(ARG_PURCHASE_MODE, purchaseMode);
        args.putBoolean(ARG_PURCHASE_OPTIONS_AVAILABLE, purchaseOptionsAvailable);
        fragment.setArguments(args);
        return fragment;
    }

    public PaidIssueDialogFragment() {
        autoDispatch = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        final Issue newIssue = arguments.getParcelable(ARG_CONTENT_ID);
        // Fails at once when the issue argument is absent, before the click handlers can
        // dereference issue.
        if (newIssue == null) {
            throw new IllegalStateException("Issue cannot be null");
        }
        // After this, issue.getPublication() returns the publication copy stored by the factory.
        newIssue.setPublication((Publication) arguments.getParcelable(ARG_PUBLICATION));
        this.issue = newIssue;

        this.purchaseMode = arguments.getBoolean(ARG_PURCHASE_MODE);
        this.purchaseOptionsAvailable = arguments.getBoolean(ARG_PURCHASE_OPTIONS_AVAILABLE);

        // The fragment is attached to its activity during onCreate, so getActivity() is available
        // here.
        FragmentActivity activity = getActivity();

        final Application app = activity.getApplication();
        // Throws unless the application is a KioskLauncher whose kiosk context is a
        // PurpleKioskContext, because the purchases manager and fragment factory are obtained from
        // that context.
        if (!(app instanceof KioskLauncher)) {
            throw new UnsupportedOperationException("This presenter only works in a PurpleApplication");
        }
        final KioskContext kioskContext = ((KioskLauncher) app).getKioskContext();
        if (!(kioskContext instanceof PurpleKioskContext)) {
            throw new UnsupportedOperationException("This presenter only works with a PurpleKioskContext");
        }
        this.kioskContext = ((PurpleKioskContext) kioskContext);
        this.purchasesManager = this.kioskContext.getPurchasesManager();
        this.fragmentFactory = this.kioskContext.getKioskFragmentFactory();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With purchase options the dialog has purchase and cancel buttons; cancel has a null
        // listener and relies on AlertDialog's default dismissal. Without options it shows only
        // the read-permission-expired message and an OK button.
        if (purchaseOptionsAvailable) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(PurpleResourceIds.dialog_cannot_open_paid_issue_title)
                    .setMessage(PurpleResourceIds.dialog_cannot_open_paid_issue_message)
                    .setPositiveButton(PurpleResourceIds.dialog_cannot_open_paid_issue_purchase,
                            DialogClickListener.create(this))
                    .setNegativeButton(PurpleResourceIds.dialog_cannot_open_paid_issue_cancel, null)
                    .create();
        } else {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(PurpleResourceIds.hint)
                    .setMessage(PurpleResourceIds.dialog_read_permission_expired_message)
                    .setPositiveButton(PurpleResourceIds.ok, DismissClickListener.getInstance())
                    .create();
        }
    }

    /**
     * Handles the purchase button. It dismisses the dialog first; then, in purchase mode, it
     * starts the purchase. Otherwise it asks the fragment factory for a fragment keyed by the
     * issue's storage key and opens it through the kiosk context. This requires onCreate to have
     * run.
     */
    void onPurchaseClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (purchaseMode) {
            startPurchase();
        } else {
            final Fragment fragment = fragmentFactory.createFragment(issue.getStorageKey(), false);
            kioskContext.openFragment(fragment);
        }
    }

    /**
     * Closes the dialog; the button index is not used.
     */
    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void startPurchase() {
        // The context is cast to Activity, so the fragment must be hosted by an activity; the
        // purchase is identified by the issue's product id.
        this.purchasesManager.startPurchase((Activity) getContext(), issue.getProductId());
    }
}
