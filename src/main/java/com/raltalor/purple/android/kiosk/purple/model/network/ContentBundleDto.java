/*
 * Maps an XML contentBundle element. It adds a bundle id and a page count to the version, url and
 * content length inherited from IssueContentDto, and moves them through Android Parcels after the
 * inherited fields.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "contentBundle", strict = false)
public class ContentBundleDto extends IssueContentDto {

    @Attribute(name = "contentBundleId", required = false)
    protected String contentBundleId;

    /**
     * Optional, so it stays 0 when the element has no numberOfPages attribute.
     */
    @Attribute(name = "numberOfPages", required = false)
    protected int numberOfPages;

    public ContentBundleDto() { }

    public String getContentBundleId() {
        return this.contentBundleId;
    }

    public int getNumberOfPages() {
        return this.numberOfPages;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Inherited version, url and contentLength must also match; the getClass check above
        // already rules out comparing against an AssetDto.
        if (!super.equals(o)) {
            return false;
        }

        final ContentBundleDto that = (ContentBundleDto) o;

        if (this.numberOfPages != that.numberOfPages) {
            return false;
        }
        return this.contentBundleId != null ? this.contentBundleId.equals(that.contentBundleId) : that.contentBundleId == null;

    }

    @Override
    public int hashCode() {
        // Starts from the inherited hash, so objects that are equal under equals, which also
        // checks inherited fields, share a hash.
        int result = super.hashCode();
        result = 31 * result + (this.contentBundleId != null ? this.contentBundleId.hashCode() : 0);
        result = 31 * result + this.numberOfPages;
        return result;
    }

    protected ContentBundleDto(final Parcel in) {
        // Superclass fields come first, then the id and the page count, in the same order
        // writeToParcel uses.
        super(in);
        this.contentBundleId = in.readString();
        this.numberOfPages = in.readInt();
    }

    public static final Parcelable.Creator<ContentBundleDto> CREATOR = new ContentBundleDtoCreator();

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.contentBundleId);
        dest.writeInt(this.numberOfPages);
    }
}
