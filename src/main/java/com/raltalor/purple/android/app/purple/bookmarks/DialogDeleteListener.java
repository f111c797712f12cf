/*
 * Handles a delete request by showing a DeleteBookmarkDialogFragment for that bookmark in the host
 * fragment's child fragment manager, under DeleteBookmarkDialogFragment.TAG.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

class DialogDeleteListener implements OnDeleteBookmarkListener {

    final BookmarksFragment fragment;

    DialogDeleteListener(final BookmarksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(final Bookmark bookmark) {
        DeleteBookmarkDialogFragment.newInstance(bookmark).show(this.fragment.getChildFragmentManager(), DeleteBookmarkDialogFragment.TAG);
    }
}
