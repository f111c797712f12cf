package com.raltalor.purple.android.kiosk.purple;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import javax.annotation.Nonnull;

/**
 * Tells the reader of a channel article that a newer version is available. Its listener hears the
 * choice as dialog result: -1 (dismissed) to load the update, 0 (cancelled) to keep reading the
 * stored version.
 */
public class ArticleUpdateAvailableDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = ArticleUpdateAvailableDialogFragment.class.getSimpleName();

    private static final String ARG_ISSUE_ID = "ARG_ISSUE_ID";

    public static ArticleUpdateAvailableDialogFragment newInstance(@Nonnull Issue issue) {
        final ArticleUpdateAvailableDialogFragment fragment = new ArticleUpdateAvailableDialogFragment();
        final Bundle args = new Bundle();
        // Only the issue id goes into the arguments, not the parcelled issue.
        args.putString(ARG_ISSUE_ID, issue.getIssueId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Updating is the neutral button and keeping the old version is the negative one. The
        // result the listener hears comes from whether the dialog is cancelled or dismissed, not
        // from which button was pressed.
        return new AlertDialog.Builder(getActivity())
                .setTitle(PurpleResourceIds.dialog_new_article_version_available_title)
                .setMessage(PurpleResourceIds.dialog_new_article_version_available_message)
                .setNeutralButton(PurpleResourceIds.dialog_new_article_version_available_update,
                        ArticleUpdateDismissListener.getInstance())
                .setNegativeButton(PurpleResourceIds.dialog_new_article_version_available_view_old,
                        ArticleUpdateCancelListener.getInstance())
                .create();
    }

    /**
     * Keeps the stored version: cancelling reports result 0.
     */
    static void onNegativeClicked(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Loads the update: a plain dismiss reports result -1.
     */
    static void onNeutralClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
