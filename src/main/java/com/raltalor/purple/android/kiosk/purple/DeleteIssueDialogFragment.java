package com.raltalor.purple.android.kiosk.purple;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks whether the downloaded content of an issue shall be deleted, and deletes it on confirm.
 * The kiosk manager then posts an {@link IssueDeletedEvent}.
 */
public class DeleteIssueDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = DeleteIssueDialogFragment.class.getSimpleName();

    private static final Logger logger = LoggerFactory.getLogger(DeleteIssueDialogFragment.class);

    private static final String ARG_ISSUE = "ARG_ISSUE";

    private static final String ARG_PUBLICATION = "ARG_PUBLICATION";

    /**
     * It is set only in onCreate, so deleteIssue checks it for null.
     */
    PurpleKioskManager kioskManager;

    private Issue issue;

    public static DeleteIssueDialogFragment newInstance(@Nonnull Issue issue) {
        final DeleteIssueDialogFragment fragment = new DeleteIssueDialogFragment();
        final Bundle args = new Bundle();
        // The publication is not part of the issue's parcel, so it is stored next to it.
        args.putParcelable(ARG_ISSUE, issue);
        args.putParcelable(ARG_PUBLICATION, issue.getPublication());
        fragment.setArguments(args);
        return fragment;
    }

    public DeleteIssueDialogFragment() {
        // The managers come from the application's kiosk context, not from injection, since the
        // dialog may be shown from a view without a kiosk graph around it.
        autoDispatch = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PurpleKioskContext context = PurpleKioskContext.from(getActivity());
        // The cast expects the purple implementation of the kiosk manager; any other type throws
        // ClassCastException here.
        kioskManager = (PurpleKioskManager) context.getKioskManager();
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
        // The delete listener is built with this dialog's issue, so a confirm deletes exactly the
        // issue shown.
        return new AlertDialog.Builder(getActivity())
                .setTitle(PurpleResourceIds.delete_issue_title)
                .setMessage(PurpleResourceIds.delete_issue_message_android)
                .setPositiveButton(PurpleResourceIds.delete, DeleteIssueClickListener.create(this, issue))
                .setNegativeButton(PurpleResourceIds.cancel, DeleteIssueDismissListener.getInstance())
                .create();
    }

    /**
     * Deletes the content of the issue and its preview; the dialog is closed in any case.
     */
    void deleteIssue(Issue issueToDelete, DialogInterface dialog, int which) {
        if (kioskManager != null) {
            // The result is only logged; a failed removal still closes the dialog.
            final boolean deleted = kioskManager.removeIssue(issueToDelete);
            logger.debug("deleteIssue[issue={}, deleted={}]", issueToDelete.getIssueId(), deleted);
        } else {
            logger.warn("Cannot delete issue {}, dialog was not injected", issueToDelete.getIssueId());
        }
        dialog.dismiss();
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
