package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One issue found by the search, with its matching pages. Built from JSON through Gson; the kiosk
 * issue is transient, resolved by id after parsing and neither parsed nor parcelled.
 */
public class IssueSearchResult implements Parcelable, NetworkModel {

    public static final Parcelable.Creator<IssueSearchResult> CREATOR = new IssueSearchResultCreator();

    @SerializedName(value = "issueId")
    private String issueId;

    /**
     * Covers JSON without "pages". An explicit JSON null still sets the field to null, which
     * getPages covers.
     */
    @SerializedName(value = "pages")
    private List<IssuePageResult> pages = new ArrayList<IssuePageResult>();

    /**
     * Being transient, the issue is skipped by Gson. After unparcelling it is null until setIssue
     * is called.
     */
    private transient Issue issue;

    public IssueSearchResult() {
        super();
    }

    public String getIssueId() {
        return this.issueId;
    }

    /**
     * The matching pages; never null.
     */
    public List<IssuePageResult> getPages() {
        return this.pages != null ? this.pages : Collections.<IssuePageResult>emptyList();
    }

    public Issue getIssue() {
        return this.issue;
    }

    public void setIssue(final Issue issue) {
        this.issue = issue;
    }

    /**
     * Only the parsed fields take part; the resolved issue does not.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final IssueSearchResult that = (IssueSearchResult) o;

        if (this.issueId != null ? !this.issueId.equals(that.issueId) : that.issueId != null) {
            return false;
        }
        // getPages makes a null list equal an empty one.
        return getPages().equals(that.getPages());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: both a null and an empty list hash to 1, so with a null id the
        // result is 31 * 0 + 1 = 1.
        int result = this.issueId != null ? this.issueId.hashCode() : 0;
        result = 31 * result + getPages().hashCode();
        return result;
    }

    /**
     * Reads in the order writeToParcel writes. A null list was written as an empty one, so an
     * empty list comes back.
     */
    IssueSearchResult(final Parcel in) {
        this.issueId = in.readString();
        this.pages = in.createTypedArrayList(IssuePageResult.CREATOR);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.issueId);
        dest.writeTypedList(getPages());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

}
