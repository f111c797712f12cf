/*
 * Base for the content items of an issue, which AssetDto and ContentBundleDto extend. It holds a
 * version, an optional URL and a content length, all parsed from XML attributes and copied to
 * Parcels ahead of any subclass fields.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;

public abstract class IssueContentDto implements Parcelable {

    /**
     * Under Simple XML's defaults, version and contentLength are required attributes, while url
     * may be absent.
     */
    @Attribute(name = "version")
    protected int version;

    @Attribute(name = "url", required = false)
    protected String url;

    @Attribute(name = "contentLength")
    protected long contentLength;

    protected IssueContentDto() { }

    public int getVersion() {
        return this.version;
    }

    public String getUrl() {
        return this.url;
    }

    public long getContentLength() {
        return this.contentLength;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact class match keeps an asset from being equal to a bundle that holds the same
        // values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final IssueContentDto that = (IssueContentDto) o;

        if (this.version != that.version) {
            return false;
        }
        if (this.contentLength != that.contentLength) {
            return false;
        }

        return this.url != null ? this.url.equals(that.url) : that.url == null;

    }

    @Override
    public int hashCode() {
        int result = this.version;
        result = 31 * result + (this.url != null ? this.url.hashCode() : 0);
        // The long length is reduced to an int by XOR-ing its upper 32 bits into its lower 32
        // bits.
        result = 31 * result + (int) (this.contentLength ^ this.contentLength >>> 32);
        return result;
    }

    protected IssueContentDto(final Parcel in) {
        // The order is int, string, long, as in writeToParcel; subclasses read their own fields
        // afterwards.
        this.version = in.readInt();
        this.url = in.readString();
        this.contentLength = in.readLong();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.version);
        dest.writeString(this.url);
        dest.writeLong(this.contentLength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
