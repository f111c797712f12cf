package com.raltalor.purple.android.kiosk.purple;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import javax.annotation.Nonnull;

/**
 * Shown for an issue whose stored content is older than the kiosk's version: the user either
 * downloads the update or reads the version already stored.
 */
public class IssueUpdateAvailableDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = IssueUpdateAvailableDialogFragment.class.getSimpleName();

    private static final String ARG_ISSUE = "ARG_ISSUE";

    private static final String ARG_PUBLICATION = "ARG_PUBLICATION";

    /**
     * These four are set in onCreate from the kiosk context and are null before that.
     */
    IssueContentManager issueContentManager;

    KioskContext kioskContext;

    KioskPurchasesManager purchasesManager;

    MetadataManager metadataManager;

    private Issue issue;

    public static IssueUpdateAvailableDialogFragment newInstance(@Nonnull Issue issue) {
        final IssueUpdateAvailableDialogFragment fragment = new IssueUpdateAvailableDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_ISSUE, issue);
        args.putParcelable(ARG_PUBLICATION, issue.getPublication());
        fragment.setArguments(args);
        return fragment;
    }

    public IssueUpdateAvailableDialogFragment() {
        // The managers come from the application's kiosk context, not from injection, since the
        // dialog may be shown from a view without a kiosk graph around it.
        autoDispatch = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is reached through the activity, so the managers can be read only from
        // onCreate on.
        final PurpleKioskContext context = PurpleKioskContext.from(getActivity());
        issueContentManager = context.getIssueContentManager();
        // The same context also opens the stored issue in onViewOldClicked.
        kioskContext = context;
        purchasesManager = context.getPurchasesManager();
        metadataManager = context.getMetadataManager();
        final Bundle args = getArguments();
        issue = args.getParcelable(ARG_ISSUE);
        // This fails at creation rather than later in a click listener.
        if (issue == null) {
            throw new IllegalStateException("Issue cannot be null");
        }
        // Re-attaches the publication, which the issue's parcel does not carry.
        issue.setPublication((Publication) args.getParcelable(ARG_PUBLICATION));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Updating is the positive button and reading the stored version is the negative one.
        return new AlertDialog.Builder(getActivity())
                .setTitle(PurpleResourceIds.dialog_new_version_available_title)
                .setMessage(PurpleResourceIds.dialog_new_version_available_message)
                .setPositiveButton(PurpleResourceIds.issue_update, UpdateAvailableCancelListener.create(this))
                .setNegativeButton(PurpleResourceIds.dialog_new_version_available_view_old, UpdateAvailableOkListener.create(this))
                .create();
    }

    /**
     * Opens the version that is already stored.
     */
    void onViewOldClicked(DialogInterface dialog, int which) {
        // The dialog is closed first, then the stored issue is opened.
        dialog.dismiss();
        IssueUtils.openIssue(kioskContext, purchasesManager, metadataManager, issue);
    }

    /**
     * Downloads the new version; the stored one stays readable until it is replaced.
     */
    void onUpdateClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        issueContentManager.downloadIssue(issue);
    }
}
