/*
 * Holds the issue-level attributes and the inline content bundle and asset lists that issue DTOs
 * share. Simple XML annotations fill these fields from an element's attributes and repeated
 * children. Getters hand out read-only snapshots of the lists. Instances travel between components
 * as a Parcel whose layout is fixed jointly by the Parcel constructor and writeToParcel. isPaid
 * and isLocked answer false here, and IssueDto overrides them with parsed flags.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public abstract class BaseIssueDto extends PurchasableItemDto {

    @Attribute(name = "index", required = false)
    protected int index;

    /**
     * version and contentLength lack required = false, so under Simple XML's defaults they are
     * mandatory and an element without them fails to parse.
     */
    @Attribute(name = "version")
    protected int version = 0;

    @Attribute(name = "comingSoon", required = false)
    protected boolean comingSoon;

    @Attribute(name = "contentLength")
    protected long contentLength;

    @Attribute(name = "pubDate", required = false)
    protected Date pubDate;

    @Attribute(name = "numberOfPages", required = false)
    protected int numberOfPages = 0;

    @Attribute(name = "filteredByTags", required = false)
    private boolean filteredByTags;

    /**
     * Inline lists take each repeated contentBundle or asset child directly, with no wrapping
     * element. Both lists start empty rather than null.
     */
    @ElementList(inline = true, name = "contentBundle", required = false, type = ContentBundleDto.class)
    protected List<ContentBundleDto> contentBundles = new ArrayList<ContentBundleDto>();

    @ElementList(inline = true, name = "asset", required = false, type = AssetDto.class)
    protected List<AssetDto> assets = new ArrayList<AssetDto>();

    public BaseIssueDto() {
        super();
    }

    public int getIndex() {
        return this.index;
    }

    public int getVersion() {
        return this.version;
    }

    public boolean isComingSoon() {
        return this.comingSoon;
    }

    public long getContentLength() {
        return this.contentLength;
    }

    public Date getPubDate() {
        return this.pubDate;
    }

    public int getNumberOfPages() {
        return this.numberOfPages;
    }

    public boolean isFilteredByTags() {
        return this.filteredByTags;
    }

    public List<ContentBundleDto> getContentBundles() {
        // Returns a read-only copy, so callers can neither change this DTO's list nor see later
        // changes to it; getAssets works the same way.
        return Collections.unmodifiableList(new ArrayList<ContentBundleDto>(this.contentBundles));
    }

    public List<AssetDto> getAssets() {
        return Collections.unmodifiableList(new ArrayList<AssetDto>(this.assets));
    }

    // Default; overridden by subclasses.
    public boolean isPaid() {
        return false;
    }

    // Default; overridden by subclasses.
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final BaseIssueDto that = (BaseIssueDto) o;

        // Only fields declared in this class are compared; state held by PurchasableItemDto is not
        // consulted here.
        if (this.index != that.index) {
            return false;
        }
        if (this.version != that.version) {
            return false;
        }
        if (this.comingSoon != that.comingSoon) {
            return false;
        }
        if (this.contentLength != that.contentLength) {
            return false;
        }
        if (this.numberOfPages != that.numberOfPages) {
            return false;
        }
        if (this.filteredByTags != that.filteredByTags) {
            return false;
        }
        if (this.pubDate != null ? !this.pubDate.equals(that.pubDate) : that.pubDate != null) {
            return false;
        }
        if (this.contentBundles != null ? !this.contentBundles.equals(that.contentBundles) : that.contentBundles != null) {
            return false;
        }
        return this.assets != null ? this.assets.equals(that.assets) : that.assets == null;

    }

    @Override
    public int hashCode() {
        int result = this.index;
        result = 31 * result + this.version;
        result = 31 * result + (this.comingSoon ? 1 : 0);
        // Folds the 64-bit length into an int by XOR-ing its high and low halves. For 4294967298
        // (2^32 + 2), the halves are 1 and 2, which gives 3.
        result = 31 * result + (int) (this.contentLength ^ this.contentLength >>> 32);
        result = 31 * result + (this.pubDate != null ? this.pubDate.hashCode() : 0);
        result = 31 * result + this.numberOfPages;
        result = 31 * result + (this.filteredByTags ? 1 : 0);
        result = 31 * result + (this.contentBundles != null ? this.contentBundles.hashCode() : 0);
        result = 31 * result + (this.assets != null ? this.assets.hashCode() : 0);
        return result;
    }

    protected BaseIssueDto(final Parcel in) {
        super(in);
        this.index = in.readInt();
        this.version = in.readInt();
        this.comingSoon = in.readByte() != 0;
        this.contentLength = in.readLong();
        // readList adds into an existing list, so both lists are created before the reads below.
        this.assets = new ArrayList<AssetDto>();
        this.contentBundles = new ArrayList<ContentBundleDto>();
        final long tmpPubDate = in.readLong();
        // -1L is the marker writeToParcel uses for a missing date; any other value is read as
        // milliseconds since the epoch.
        this.pubDate = tmpPubDate == -1L ? null : new Date(tmpPubDate);
        this.numberOfPages = in.readInt();
        this.filteredByTags = in.readByte() != 0;
        // The two lists come last, after filteredByTags, in the same order writeToParcel writes
        // them; reading out of order would misread every later value.
        in.readList(this.contentBundles, ContentBundleDto.class.getClassLoader());
        in.readList(this.assets, AssetDto.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.index);
        dest.writeInt(this.version);
        dest.writeByte((byte) (this.comingSoon ? 1 : 0));
        dest.writeLong(this.contentLength);
        // A null pubDate is written as -1L so the reading side can restore null.
        dest.writeLong(this.pubDate != null ? this.pubDate.getTime() : -1L);
        dest.writeInt(this.numberOfPages);
        dest.writeByte((byte) (this.filteredByTags ? 1 : 0));
        // Lists are written as fresh ArrayList copies, and writeList writes each element as a
        // Parcelable value.
        dest.writeList(new ArrayList<ContentBundleDto>(this.contentBundles));
        dest.writeList(new ArrayList<AssetDto>(this.assets));
    }

}
