/*
 * Holds the issues a search returned, filled by Gson from the JSON issues array and passed between
 * Android components as a Parcelable. Every reader goes through getIssues, which substitutes an
 * empty list when Gson leaves the field null, so equals, hashCode and writeToParcel all treat a
 * missing array like an empty one.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * JSON answer of {@code GET search}: the issues that match the phrase, each with its pages.
 */
public class SearchResults implements Parcelable, NetworkModel {

    public static final Parcelable.Creator<SearchResults> CREATOR = new SearchResultsCreator();

    @SerializedName(value = "issues")
    private List<IssueSearchResult> issues = new ArrayList<IssueSearchResult>();

    public SearchResults() {
        super();
    }

    /**
     * The matching issues; never null.
     */
    public List<IssueSearchResult> getIssues() {
        return this.issues != null ? this.issues : Collections.<IssueSearchResult>emptyList();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return getIssues().equals(((SearchResults) o).getIssues());
    }

    @Override
    public int hashCode() {
        return getIssues().hashCode();
    }

    /**
     * Reads back the typed list writeToParcel wrote; because a null field goes out as an empty
     * list, it returns empty rather than null.
     */
    SearchResults(final Parcel in) {
        this.issues = in.createTypedArrayList(IssueSearchResult.CREATOR);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(getIssues());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
