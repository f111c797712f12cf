/*
 * Maps an XML asset element onto an IssueContentDto with an optional assetId, and carries it
 * through Android Parcels after the inherited fields.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * With strict = false, unknown attributes and elements inside an asset element do not make the
 * parse fail.
 */
@Root(name = "asset", strict = false)
public class AssetDto extends IssueContentDto {

    @Attribute(name = "assetId", required = false)
    protected String assetId;

    public AssetDto() { }

    public String getAssetId() {
        return this.assetId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final AssetDto assetDto = (AssetDto) o;
        // Only assetId is compared, so the inherited version, url and contentLength affect neither
        // equality nor the hash.
        return this.assetId != null ? this.assetId.equals(assetDto.assetId) : assetDto.assetId == null;

    }

    @Override
    public int hashCode() {
        return this.assetId != null ? this.assetId.hashCode() : 0;
    }

    AssetDto(final Parcel in) {
        // Inherited fields are read first, matching the order used in writeToParcel.
        super(in);
        this.assetId = in.readString();
    }

    public static final Parcelable.Creator<AssetDto> CREATOR = new AssetDtoCreator();

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.assetId);
    }
}
