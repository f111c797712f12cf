/*
 * An issue preview parsed from XML that adds the nodeId attribute to the base issue fields.
 * Equality, hashing and parcelling each extend the base class's versions with this attribute.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The preview of an issue, read from the issue's {@code <preview nodeId="..">} element; it carries
 * its own content bundles and assets like any base issue.
 */
@Root(name = "preview", strict = false)
public class PreviewIssueDto extends BaseIssueDto {

    public static final Parcelable.Creator<PreviewIssueDto> CREATOR = new PreviewIssueDtoCreator();

    @Attribute(name = "nodeId", required = false)
    private String nodeId;

    public PreviewIssueDto() {
        super();
    }

    public String getNodeId() {
        return this.nodeId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The base fields are compared first; nodeId is compared only after they match, with a
        // null check.
        if (!super.equals(o)) {
            return false;
        }

        final PreviewIssueDto that = (PreviewIssueDto) o;
        return this.nodeId != null ? this.nodeId.equals(that.nodeId) : that.nodeId == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds nodeId's hash, or 0 for null, to the base hash with the factor 31.
        result = 31 * result + (this.nodeId != null ? this.nodeId.hashCode() : 0);
        return result;
    }

    PreviewIssueDto(final Parcel in) {
        super(in);
        // nodeId is read after the base fields, matching writeToParcel, which writes it after
        // super.writeToParcel; the two orders must stay the same.
        this.nodeId = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.nodeId);
    }

}
