/*
 * Callback for a request to delete one bookmark.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

public interface OnDeleteBookmarkListener {
    void onDelete(Bookmark bookmark);
}
