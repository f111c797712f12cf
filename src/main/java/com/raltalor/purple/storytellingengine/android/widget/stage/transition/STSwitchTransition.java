/*
 * Parcelable model for an instant switch. It has no settings of its own beyond the base type.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model class that describes a switching transition.
 */
public class STSwitchTransition extends STAbstractTransition {
    public static final Parcelable.Creator<STSwitchTransition> CREATOR = new SwitchTransitionCreator();

    @SuppressWarnings("FieldCanBeLocal")
    private final String name;

    public STSwitchTransition() {
        // name holds the same constant in every instance, so any two STSwitchTransition objects
        // are equal and share a hash code, whatever their type string.
        this.name = "switchTransition";
    }

    protected STSwitchTransition(final Parcel in) {
        super(in);
        // Only the base type comes from the parcel; name is not written to it, so the constant is
        // assigned again here.
        this.name = "switchTransition";
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing with getClass instead of instanceof stops a subclass instance from comparing
        // equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final STSwitchTransition that = (STSwitchTransition)o;

        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
    }
}
