/*
 * Holds one page entry, made of an index, a number, a label, a title and an excerpt, which Gson
 * decodes from the JSON keys named in @SerializedName. It can also link to an IssueSearchResult.
 * The page fields are copied through a Parcel, but the search-result link is transient, so neither
 * Gson nor the Parcel carries it and it must be set again with setSearchResult.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IssuePageResult implements Parcelable, NetworkModel {

    @SerializedName(value = "pageIndex")
    private int pageIndex;

    @SerializedName(value = "pageNumber")
    private int pageNumber;

    @SerializedName(value = "pageLabel")
    private String pageLabel;

    @SerializedName(value = "pageTitle")
    private String pageTitle;

    @SerializedName(value = "excerpt")
    private String excerpt;

    /**
     * transient keeps Gson from reading or writing this field, and the Parcel code skips it as
     * well, so a rebuilt copy has it null.
     */
    private transient IssueSearchResult searchResult;

    public IssuePageResult() {
        super();
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public String getPageLabel() {
        return this.pageLabel;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public String getExcerpt() {
        return this.excerpt;
    }

    /**
     * Returns whatever setSearchResult last stored, or null if setSearchResult was never called on
     * this instance.
     */
    public IssueSearchResult getSearchResult() {
        return this.searchResult;
    }

    public void setSearchResult(final IssueSearchResult searchResult) {
        this.searchResult = searchResult;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final IssuePageResult that = (IssuePageResult) o;

        if (this.pageIndex != that.pageIndex) {
            return false;
        }
        if (this.pageNumber != that.pageNumber) {
            return false;
        }
        if (this.pageLabel != null ? !this.pageLabel.equals(that.pageLabel) : that.pageLabel != null) {
            return false;
        }
        if (this.pageTitle != null ? !this.pageTitle.equals(that.pageTitle) : that.pageTitle != null) {
            return false;
        }
        if (this.excerpt != null ? !this.excerpt.equals(that.excerpt) : that.excerpt != null) {
            return false;
        }
        // searchResult is compared too, so a copy rebuilt from a Parcel can equal its source only
        // when the source's searchResult is null.
        return this.searchResult != null ? this.searchResult.equals(that.searchResult) : that.searchResult == null;

    }

    @Override
    public int hashCode() {
        // Worked example: with pageIndex 2, pageNumber 3 and every other field null, the result
        // goes 2, then 65, then is multiplied by 31 four more times to reach 60028865.
        int result = this.pageIndex;
        result = 31 * result + this.pageNumber;
        result = 31 * result + (this.pageLabel != null ? this.pageLabel.hashCode() : 0);
        result = 31 * result + (this.pageTitle != null ? this.pageTitle.hashCode() : 0);
        result = 31 * result + (this.excerpt != null ? this.excerpt.hashCode() : 0);
        result = 31 * result + (this.searchResult != null ? this.searchResult.hashCode() : 0);
        return result;
    }

    IssuePageResult(final Parcel in) {
        // Reads two ints and three strings in writeToParcel's order, and searchResult stays null.
        this.pageIndex = in.readInt();
        this.pageNumber = in.readInt();
        this.pageLabel = in.readString();
        this.pageTitle = in.readString();
        this.excerpt = in.readString();
    }

    public static final Parcelable.Creator<IssuePageResult> CREATOR = new IssuePageResultCreator();

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.pageNumber);
        dest.writeString(this.pageLabel);
        dest.writeString(this.pageTitle);
        dest.writeString(this.excerpt);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
