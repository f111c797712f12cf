package com.raltalor.purple.android.kiosk.purple.search;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

/**
 * Dialog telling the user that an issue is not available yet and offering to download
 * or purchase it.
 */
public class KioskIssueNotAvailableDialog extends PurpleBaseDialogFragment implements
        DialogInterface.OnClickListener {

    /**
     * Used as the fragment tag when the search fragment shows this dialog through its child
     * fragment manager.
     */
    public static final String TAG = KioskIssueNotAvailableDialog.class.getSimpleName();

    private Issue issue;

    private boolean purchased;

    /**
     * Creates an instance configured with the passed parameters.
     *
     * @param issue     The issue to download or purchase.
     * @param purchased Indicates by this flag if the issue is purchased or not.
     *
     * @return Returns an instance of the {@link KioskIssueNotAvailableDialog}.
     */
    public static KioskIssueNotAvailableDialog newInstance(final Issue issue, final boolean purchased) {
        KioskIssueNotAvailableDialog dialog = new KioskIssueNotAvailableDialog();

        Bundle arguments = new Bundle();
        // The issue travels in the arguments bundle so it survives the fragment being recreated;
        // it is read back in onCreate rather than kept only in the field.
        arguments.putParcelable("ARG_ISSUE", issue);
        arguments.putBoolean("ARG_ISSUE_IS_PURCHASED", purchased);

        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.issue = getArguments().getParcelable("ARG_ISSUE");
        // Missing flag falls back to false, so the dialog then offers purchase rather than
        // download.
        this.purchased = getArguments().getBoolean("ARG_ISSUE_IS_PURCHASED", false);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(PurpleResourceIds.kiosk_search_issue_not_available_title);
        // Purchased issues get the download wording and button, others the purchase wording and
        // button; both use this class as click listener.
        if (this.purchased) {
            builder.setMessage(PurpleResourceIds.kiosk_search_issue_not_available_download);
            builder.setPositiveButton(PurpleResourceIds.download, this);
        } else {
            builder.setMessage(PurpleResourceIds.kiosk_search_issue_not_available_purchase);
            builder.setPositiveButton(PurpleResourceIds.purchase, this);
        }
        builder.setNegativeButton(PurpleResourceIds.cancel, this);
        return builder.create();
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The host fragment decides what positive means through onDialogResult; here positive only
        // dismisses and negative cancels, keeping the two outcomes apart.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.cancel();
                break;
            default:
                // Do nothing.
                break;
        }
    }

    /**
     * @return Returns the {@link Issue} that should be either downloaded or purchased.
     */
    public Issue getIssue() {
        return this.issue;
    }

}
