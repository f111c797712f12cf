/*
 * Represents a content bundle of an issue: an IssueContent with its own id and page count. The id
 * is stored under the same "id" key that Asset uses, with number_of_pages next to it. Both fields
 * follow the inherited ones in content values, in the parcel and in equality. BaseIssue rebuilds
 * its bundle list through CREATOR.
 */
package com.raltalor.purple.android.kiosk.purple.model.database;

import android.content.ContentValues;
import android.os.Parcel;

import com.raltalor.purple.android.kiosk.purple.model.ContentValuesReader;

public class ContentBundle extends IssueContent {

    protected String contentBundleId;
    protected int numberOfPages;

    public ContentBundle() {
    }

    public ContentBundle(ContentValues contentValues) {
        super(contentValues);
        contentBundleId = contentValues.getAsString("id");
        // Reads number_of_pages through ContentValuesReader with a default of 0.
        numberOfPages = ContentValuesReader.getInt(contentValues, "number_of_pages", 0);
    }

    @Override
    public String getId() {
        return contentBundleId;
    }

    @Override
    public void fillContentValues(ContentValues contentValues) {
        // Calls the parent first, because DatabaseModel.fillContentValues clears the map before
        // the columns are added.
        super.fillContentValues(contentValues);
        contentValues.put("id", contentBundleId);
        contentValues.put("number_of_pages", numberOfPages);
    }
    
    public void setContentBundleId(String contentBundleId) {
        this.contentBundleId = contentBundleId;
    }

    public int getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(int numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    /**
     * Unlike Asset, equality here also covers the inherited IssueContent fields such as url and
     * version, in addition to the id and the page count.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass() && super.equals(o)) {
            ContentBundle contentBundle = (ContentBundle)o;
            return numberOfPages == contentBundle.numberOfPages &&
                (contentBundleId != null ? contentBundleId.equals(contentBundle.contentBundleId) : contentBundle.contentBundleId == null);
        }
        return false;
    }

    /**
     * Starts from the IssueContent hash and adds the id and the page count with the usual
     * multiplier of 31.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (contentBundleId != null ? contentBundleId.hashCode() : 0);
        result = 31 * result + numberOfPages;
        return result;
    }

    /**
     * Parcel creator for Parcelable implementation.
     */
    public static final Creator<ContentBundle> CREATOR = new Creator<ContentBundle>() {
        @Override
        public ContentBundle createFromParcel(Parcel parcel) {
            return new ContentBundle(parcel);
        }

        @Override
        public ContentBundle[] newArray(int i) {
            return new ContentBundle[i];
        }
    };
    /**
     * Reads the id and then the page count, after the inherited fields, matching writeToParcel.
     */
    protected ContentBundle(Parcel parcel) {
        super(parcel);
        contentBundleId = parcel.readString();
        numberOfPages = parcel.readInt();
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(contentBundleId);
        parcel.writeInt(numberOfPages);
    }

}
