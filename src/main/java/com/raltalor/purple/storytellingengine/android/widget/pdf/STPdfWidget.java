/*
 * Models a PDF widget whose only own field is the content URL. The parcel constructor reads the
 * URL right after the superclass data, in the same position where writeToParcel writes it. equals
 * and hashCode extend the superclass versions with a null-aware comparison of the URL.
 */
package com.raltalor.purple.storytellingengine.android.widget.pdf;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.STWidget;

/**
 * PDF widget model: a PDF document of the content package shown in the widget frame.
 */
public class STPdfWidget extends STWidget {

    public static final Parcelable.Creator<STPdfWidget> CREATOR = new Parcelable.Creator<STPdfWidget>() {
        @Override
        public STPdfWidget createFromParcel(Parcel in) {
            return new STPdfWidget(in);
        }

        @Override
        public STPdfWidget[] newArray(int size) {
            return new STPdfWidget[size];
        }
    };

    /**
     * May be null; equals and hashCode treat null as a value of its own.
     */
    private String contentUrl;

    public STPdfWidget() {
    }

    protected STPdfWidget(Parcel in) {
        super(in);
        contentUrl = in.readString();
    }

    @Override
    public String getType() {
        return "pdf";
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        STPdfWidget that = (STPdfWidget) o;
        // Two null URLs are equal, and a null URL never equals a non-null one.
        return contentUrl != null ? contentUrl.equals(that.contentUrl) : that.contentUrl == null;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the superclass hash plus the URL's hash, with 0 used for a null
        // URL.
        return 31 * super.hashCode() + (contentUrl != null ? contentUrl.hashCode() : 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after the superclass write to match the read order in the parcel constructor.
        dest.writeString(contentUrl);
    }
}
