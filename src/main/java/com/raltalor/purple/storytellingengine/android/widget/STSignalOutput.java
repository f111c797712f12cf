package com.raltalor.purple.storytellingengine.android.widget;

import android.os.Parcel;

/**
 * Source of a signal that signal inputs refer to by id, for example the scroll progress between
 * two markers of a text.
 */
public abstract class STSignalOutput {

    protected String id;

    protected STSignalOutput() {
    }

    protected STSignalOutput(Parcel in) {
        id = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes the id; subclasses append their own fields after it.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Subclass Parcel constructors must read the id first, through super(in), to match this
        // order.
        dest.writeString(id);
    }
}
