/*
 * A signal output that carries a source text and a target text, built on STSignalOutput and
 * parcelled after the superclass's own data. Equality and the hash use the inherited id field plus
 * both texts.
 */
package com.raltalor.purple.storytellingengine.android.widget.text;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.STSignalOutput;

public class STTextScrollingOutput extends STSignalOutput implements Parcelable {

    private String sourceText;
    private String targetText;

    public STTextScrollingOutput() {
        // nothing to do
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means only objects of exactly this class can be equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final STTextScrollingOutput that = (STTextScrollingOutput) obj;

        // Compares the inherited id directly rather than calling super.equals, so no other
        // superclass state plays a part in equality.
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        if (sourceText != null ? !sourceText.equals(that.sourceText) : that.sourceText != null) {
            return false;
        }
        return targetText != null ? targetText.equals(that.targetText) : that.targetText == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (sourceText != null ? sourceText.hashCode() : 0);
        result = 31 * result + (targetText != null ? targetText.hashCode() : 0);
        return result;
    }

    public String getSourceText() {
        return sourceText;
    }

    public void setSourceText(final String sourceText) {
        this.sourceText = sourceText;
    }

    public String getTargetText() {
        return targetText;
    }

    public void setTargetText(final String targetText) {
        this.targetText = targetText;
    }

    public static final Parcelable.Creator<STTextScrollingOutput> CREATOR = new STTextScrollingOutputCreator();

    /**
     * super(in) must run first so the superclass reads its part of the parcel. The two strings are
     * then read in the order writeToParcel writes them.
     */
    protected STTextScrollingOutput(Parcel in) {
        super(in);
        sourceText = in.readString();
        targetText = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Superclass data goes first, matching the order in which the parcel constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeString(sourceText);
        dest.writeString(targetText);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
