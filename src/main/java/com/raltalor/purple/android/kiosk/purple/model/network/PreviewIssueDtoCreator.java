/*
 * Turns a Parcel back into a PreviewIssueDto: createFromParcel passes the source to create, which
 * runs the Parcel constructor, while newArray passes the size to createArray, which returns an
 * array of that many nulls.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

final class PreviewIssueDtoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return create(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public PreviewIssueDto create(Parcel source) {
        return new PreviewIssueDto(source);
    }

    public PreviewIssueDto[] createArray(int size) {
        return new PreviewIssueDto[size];
    }
}
