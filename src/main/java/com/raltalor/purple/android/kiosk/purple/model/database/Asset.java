/*
 * Represents one asset of an issue as an IssueContent whose identity is its assetId. The id is
 * stored under the "id" key in content values and is written after the inherited fields in a
 * parcel. BaseIssue uses CREATOR to rebuild its asset list from a parcel.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;

public class Asset extends IssueContent {

    protected String assetId;

    public Asset() {
    }

    public Asset(ContentValues contentValues) {
        super(contentValues);
        assetId = contentValues.getAsString("id");
    }

    @Override
    public String getId() {
        return assetId;
    }

    @Override
    public void fillContentValues(ContentValues contentValues) {
        super.fillContentValues(contentValues);
        contentValues.put("id", assetId);
    }
    
    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }
    
    /**
     * Equality and the hash depend only on the runtime class and assetId, so two assets with the
     * same id but a different url or version compare equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            Asset asset = (Asset)o;
            return assetId == null ? asset.assetId == null : assetId.equals(asset.assetId);
        }
        return false;
    }

    public int hashCode() {
        return assetId == null ? 0 : assetId.hashCode();
    }

    public static final Creator<Asset> CREATOR = new Creator<Asset>() {
        public Asset createFromParcel(Parcel parcel) {
            return new Asset(parcel);
        }

        public Asset[] newArray(int i) {
            return new Asset[i];
        }
    };
    /**
     * Reads the inherited IssueContent fields first and then assetId, matching the order in
     * writeToParcel.
     */
    private Asset(Parcel parcel) {
        super(parcel);
        assetId = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        String value = assetId;
        parcel.writeString(value);
    }

}
