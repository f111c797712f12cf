/*
 * Base parcelable model for a transition. It carries the type string that the wait and tap checks
 * read, and subclasses write their own fields after it.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base model class that describes a transition.
 */
public abstract class STAbstractTransition implements Parcelable {
    protected String type;

    protected STAbstractTransition() {
    }

    public boolean isWaitOrTap() {
        // Calling equals on the literal makes both checks return false when type is null.
        return "wait".equals(type) || "tap".equals(type);
    }

    public boolean isTap() {
        return "tap".equals(type);
    }

    public void setType(final String type) {
        this.type = type;
    }

    protected STAbstractTransition(final Parcel in) {
        // type is the first value in the parcel, matching writeToParcel, so subclass constructors
        // must call super before they read their own fields.
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(type);
    }
}
