/*
 * Contract for adding, updating and deleting bookmarks, looking them up by label or by label and
 * page position, and observing them and their count as rx Observables.
 */
package com.raltalor.purple.android.app.bookmarks;

import java.util.List;

import rx.Observable;

public interface BookmarkManager {

  void addBookmark(Bookmark bookmark);

  void updateBookmark(Bookmark bookmark);

  boolean deleteBookmark(Bookmark bookmark);

  Observable<? extends Bookmark> observeBookmarks();

  Observable<Long> observeBookmarkCount();

  List<? extends Bookmark> getBookmarks(String label);

  List<? extends Bookmark> getBookmarksForPage(String label, int position);

  boolean isBookmarked(String label);

  boolean isBookmarkedOnPage(String label, int position);

  Bookmark createBookmark();
}
