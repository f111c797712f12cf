package com.raltalor.purple.android.kiosk.purple.model.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory for PreviewIssue; it delegates to the PreviewIssue(Parcel) constructor.
 */
final class PreviewIssueCreator implements Parcelable.Creator<PreviewIssue> {

    @Override
    public PreviewIssue createFromParcel(final Parcel source) {
        // The parcel must be positioned at data written by PreviewIssue in the same field order.
        return new PreviewIssue(source);
    }

    @Override
    public PreviewIssue[] newArray(final int size) {
        // The elements start as null.
        return new PreviewIssue[size];
    }
}
