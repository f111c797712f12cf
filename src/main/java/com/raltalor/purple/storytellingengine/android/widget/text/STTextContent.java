/*
 * Wraps one nullable text string so it can be compared, hashed and parcelled as a unit.
 * STTextWidget keeps its text in one of these.
 */
package com.raltalor.purple.storytellingengine.android.widget.text;

import android.os.Parcel;
import android.os.Parcelable;

public class STTextContent implements Parcelable {

    private String text;

    public STTextContent() {
        // nothing to do
    }

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final STTextContent that = (STTextContent) obj;

        // Two contents with null text are equal, but a null text and a non-null text are not.
        return text != null ? text.equals(that.text) : that.text == null;
    }

    @Override
    public int hashCode() {
        return text != null ? text.hashCode() : 0;
    }

    public static final Parcelable.Creator<STTextContent> CREATOR = new STTextContentCreator();

    /**
     * Reads the single string that writeToParcel writes, so a null text comes back as null.
     */
    protected STTextContent(Parcel in) {
        text = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
