/*
 * Dialog button listener that binds one issue to the delete dialog fragment. It forwards each
 * click, with its dialog and button index, to the fragment's deleteIssue.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

final class DeleteIssueClickListener implements DialogInterface.OnClickListener {

    private final DeleteIssueDialogFragment fragment;

    private final Issue issue;

    private DeleteIssueClickListener(final DeleteIssueDialogFragment fragment, final Issue issue) {
        this.fragment = fragment;
        this.issue = issue;
    }

    /**
     * Replaces the private constructor. Each call yields a new listener holding references to the
     * given fragment and issue.
     */
    public static DialogInterface.OnClickListener create(final DeleteIssueDialogFragment fragment, final Issue issue) {
        return new DeleteIssueClickListener(fragment, issue);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        fragment.deleteIssue(issue, dialog, which);
    }
}
