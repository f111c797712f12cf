/*
 * Parcelable.Creator that rebuilds bookmarks from a Parcel as PurpleBookmark instances and
 * allocates Bookmark arrays; the untyped interface methods forward to the typed helpers.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

final class BookmarkCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(final Parcel source) {
        return createBookmark(source);
    }

    @Override
    public Object[] newArray(final int size) {
        return createArray(size);
    }

    public Bookmark createBookmark(final Parcel source) {
        return new PurpleBookmark(source);
    }

    public Bookmark[] createArray(final int size) {
        // Returns size empty slots, all null; nothing is read from a Parcel here.
        return new Bookmark[size];
    }
}
