/*
 * Asks the user to confirm deleting one bookmark passed in through the fragment arguments. Once
 * the dialog is shown, the positive button's click listener is replaced, so a tap no longer closes
 * the dialog right away. performDelete then locks the dialog, runs the deletion on the IO
 * scheduler and dismisses on the main thread. A failed delete is logged and also dismisses the
 * dialog.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeleteBookmarkDialogFragment extends PurpleBaseDialogFragment {

    private static final Logger LOG = LoggerFactory.getLogger(DeleteBookmarkDialogFragment.class);

    private static final String ARG_BOOKMARK = "ARG_BOOKMARK";

    public static final String TAG = DeleteBookmarkDialogFragment.class.getSimpleName();

    @Inject
    BookmarkManager bookmarkManager;

    private Bookmark bookmark;

    /**
     * @param bookmark the {@link Bookmark} to delete
     * @return a new instance of this dialog
     */
    public static DeleteBookmarkDialogFragment newInstance(final Bookmark bookmark) {
        final DeleteBookmarkDialogFragment fragment = new DeleteBookmarkDialogFragment();
        final Bundle arguments = new Bundle();
        // The bookmark travels as a Parcelable, so it survives the fragment being recreated from
        // its arguments.
        arguments.putParcelable(ARG_BOOKMARK, bookmark);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // getArguments is not checked for null, so this fragment relies on newInstance having set
        // them.
        bookmark = arguments.getParcelable(ARG_BOOKMARK);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The positive button gets a null listener here; AlertDialog's button views exist only
        // after the dialog is shown, so the real listener is attached through the show listener.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(PurpleResourceIds.bookmarks_delete_title)
                                                                         .setMessage(PurpleResourceIds.bookmarks_delete_message)
                                                                         .setPositiveButton(PurpleResourceIds.delete, null)
                                                                         .setNegativeButton(PurpleResourceIds.cancel, null)
                                                                         .create();
        dialog.setOnShowListener(DialogShowListener.create(this, dialog));
        return dialog;
    }

    void setupPositiveButton(final AlertDialog dialog, final DialogInterface dialogInterface) {
        // A listener set directly on the button bypasses the dialog's own click handling, which
        // would otherwise dismiss the dialog on every click.
        final Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(DialogClickListener.create(this, dialog));
    }

    void performDelete(final AlertDialog dialog, final View buttonPositive) {
        // Blocking back presses, outside taps and both buttons stops the user from closing the
        // dialog or starting a second delete while the first one runs.
        dialog.setCancelable(false);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);
        buttonPositive.setEnabled(false);
        Completable.fromAction(DialogConfirmAction.create(this))
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(DismissAction.create(this), DialogErrorAction.create(this));
    }

    void deleteBookmark() {
        bookmarkManager.deleteBookmark(bookmark);
    }

    void onDeleteFailed(final Throwable e) {
        // The dialog is dismissed even on failure, with only the message logged, so the user gets
        // no retry.
        LOG.warn("Could not delete bookmark: {}", e.getMessage());
        dismiss();
    }

}
