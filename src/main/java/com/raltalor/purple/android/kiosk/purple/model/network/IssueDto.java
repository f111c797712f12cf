/*
 * Maps a full XML issue element. It adds identifiers, paid and locked flags, an optional preview
 * issue, a wrapped list of properties, and thumbnails found under displayData to the shared fields
 * of BaseIssueDto. isPaid and isLocked replace the base class's fixed false with the parsed flags.
 * Parceling writes the base fields first and this class's fields after them, and the Parcel
 * constructor reads them back in the same order.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the parser skip XML content that has no matching field instead of failing.
 */
@Root(name = "issue", strict = false)
public class IssueDto extends BaseIssueDto {

    @Attribute(name = "issueId", required = false)
    private String issueId;

    @Attribute(name = "externalIssueId", required = false)
    private String externalIssueId;

    @Attribute(name = "paid", required = false)
    private boolean paid;

    @Attribute(name = "locked", required = false)
    private boolean locked;

    @Nullable
    @Element(name = "preview", required = false)
    protected PreviewIssueDto preview;

    /**
     * Unlike the inline lists, properties sit inside a properties wrapper element, with one
     * property entry per item.
     */
    @ElementList(entry = "property", name = "properties", required = false)
    private List<PropertyDto> properties = new ArrayList<PropertyDto>();

    /**
     * Inline thumbnail elements are read from inside the displayData child element, not directly
     * under issue.
     */
    @ElementList(inline = true, name = "thumbnail", required = false)
    @Path("displayData")
    private List<ThumbnailDto> thumbnails = new ArrayList<ThumbnailDto>();

    public IssueDto() {
        super();
    }

    public String getIssueId() {
        return this.issueId;
    }

    public String getExternalIssueId() {
        return this.externalIssueId;
    }

    @Override
    public boolean isPaid() {
        return this.paid;
    }

    @Override
    public boolean isLocked() {
        return this.locked;
    }

    @Nullable
    public PreviewIssueDto getPreview() {
        return this.preview;
    }

    public List<PropertyDto> getProperties() {
        // Returns the live list, not a copy, as getThumbnails does too, so changes made by callers
        // alter this DTO and its equality.
        return this.properties;
    }

    public List<ThumbnailDto> getThumbnails() {
        return this.thumbnails;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Base issue fields are compared first; externalIssueId is part of neither equality nor
        // the hash.
        if (!super.equals(o)) {
            return false;
        }

        final IssueDto issueDto = (IssueDto) o;

        if (this.paid != issueDto.paid) {
            return false;
        }
        if (this.locked != issueDto.locked) {
            return false;
        }
        if (this.issueId != null ? !this.issueId.equals(issueDto.issueId) : issueDto.issueId != null) {
            return false;
        }
        if (this.preview != null ? !this.preview.equals(issueDto.preview) : issueDto.preview != null) {
            return false;
        }
        if (this.properties != null ? !this.properties.equals(issueDto.properties) : issueDto.properties != null) {
            return false;
        }
        return this.thumbnails != null ? this.thumbnails.equals(issueDto.thumbnails) : issueDto.thumbnails == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.issueId != null ? this.issueId.hashCode() : 0);
        result = 31 * result + (this.paid ? 1 : 0);
        result = 31 * result + (this.locked ? 1 : 0);
        result = 31 * result + (this.preview != null ? this.preview.hashCode() : 0);
        result = 31 * result + (this.properties != null ? this.properties.hashCode() : 0);
        result = 31 * result + (this.thumbnails != null ? this.thumbnails.hashCode() : 0);
        return result;
    }

    protected IssueDto(final Parcel in) {
        super(in);
        this.issueId = in.readString();
        this.externalIssueId = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false.
        this.paid = in.readByte() != 0;
        this.locked = in.readByte() != 0;
        // readParcelable returns null when writeToParcel wrote a null preview, which matches the
        // @Nullable field.
        this.preview = in.readParcelable(PreviewIssueDto.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList and rebuilds each item through the named
        // CREATOR; a list written as null comes back as null.
        this.properties = in.createTypedArrayList(PropertyDto.CREATOR);
        this.thumbnails = in.createTypedArrayList(ThumbnailDto.CREATOR);
    }

    public static final Parcelable.Creator<IssueDto> CREATOR = new IssueDtoCreator();

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.issueId);
        dest.writeString(this.externalIssueId);
        dest.writeByte((byte) (this.paid ? 1 : 0));
        dest.writeByte((byte) (this.locked ? 1 : 0));
        // preview may be null; writeParcelable records this so the reading side restores null.
        dest.writeParcelable(this.preview, flags);
        dest.writeTypedList(this.properties);
        dest.writeTypedList(this.thumbnails);
    }

}
