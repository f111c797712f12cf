/*
 * Base for models that are saved to the local database and passed between Android components as
 * Parcelables. toContentValues builds a fresh map and lets fillContentValues fill it. The base
 * fillContentValues clears the map, so overrides call super first and then add their own columns.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

/**
 * Abstract class which shall be extended by all classes which shall be persisted in the local database.
 */
public abstract class DatabaseModel implements Parcelable {

    protected DatabaseModel() {
    }

    /**
     * Rejects a null map through Preconditions, which throws a NullPointerException before any
     * subclass reads from the map.
     */
    protected DatabaseModel(@Nonnull final ContentValues contentValues) {
        Preconditions.checkNotNull(contentValues, "contentValues cannot be null");
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        fillContentValues(contentValues);
        return contentValues;
    }

    public void fillContentValues(final ContentValues contentValues) {
        contentValues.clear();
    }

    /**
     * Reads nothing, and writeToParcel writes nothing, so subclass data begins at the parcel's
     * current position.
     */
    protected DatabaseModel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
