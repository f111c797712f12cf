package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One extra picture of an issue for a given layout kind (e.g. phone_portrait_normal), read from
 * {@code <thumbnail kind=".." url=".."/>} inside the displayData.
 */
@Root(name = "thumbnail", strict = false)
public class ThumbnailDto implements Parcelable, NetworkModel {

    public static final Parcelable.Creator<ThumbnailDto> CREATOR = new ThumbnailDtoCreator();

    @Attribute(name = "kind")
    private String kind;

    @Attribute(name = "url")
    private String url;

    public ThumbnailDto() {
        super();
    }

    public String getKind() {
        return this.kind;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ThumbnailDto that = (ThumbnailDto) o;

        if (this.kind != null ? !this.kind.equals(that.kind) : that.kind != null) {
            return false;
        }
        return this.url != null ? this.url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        int result = this.kind != null ? this.kind.hashCode() : 0;
        result = 31 * result + (this.url != null ? this.url.hashCode() : 0);
        return result;
    }

    ThumbnailDto(final Parcel in) {
        this.kind = in.readString();
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.kind);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
