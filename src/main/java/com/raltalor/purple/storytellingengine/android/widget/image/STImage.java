/*
 * Model of an image widget that adds one field, the image URL, to the clickable widget base.
 * Equality, hashing and parcelling each extend the superclass result with that URL. The parcel
 * holds the base fields followed by the URL string.
 */
package com.raltalor.purple.storytellingengine.android.widget.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.STClickableWidget;

/**
 * Image widget model; the URL is relative to the content package or a remote http(s) URL. Like
 * every clickable widget it runs its activate actions when tapped (e.g. a button).
 */
public class STImage extends STClickableWidget {

    public static final Parcelable.Creator<STImage> CREATOR = new Parcelable.Creator<STImage>() {
        @Override
        public STImage createFromParcel(Parcel in) {
            return new STImage(in);
        }

        @Override
        public STImage[] newArray(int size) {
            return new STImage[size];
        }
    };

    private String imageUrl;

    public STImage() {
    }

    protected STImage(Parcel in) {
        super(in);
        imageUrl = in.readString();
    }

    @Override
    public String getType() {
        return "image";
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        // The cast below is reached only when super.equals returned true, so it depends on the
        // base check rejecting objects of other types.
        if (!super.equals(o)) {
            return false;
        }
        STImage that = (STImage) o;
        return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;
    }

    @Override
    public int hashCode() {
        // Folds the URL into the base hash: for a base hash of 7 and a null URL the result is 31 *
        // 7 + 0 = 217.
        return 31 * super.hashCode() + (imageUrl != null ? imageUrl.hashCode() : 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imageUrl);
    }
}
